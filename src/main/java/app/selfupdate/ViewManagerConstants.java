package app.selfupdate;

import com.facebook.react.uimanager.ViewManager;

import java.util.Map;

/**
 * What a view manager tells JS about its views: its exported constants, its direct and bubbling
 * events, and its commands by name.
 */
public final class ViewManagerConstants {
    public final Map constants;
    public final Map directEvents;
    public final Map bubblingEvents;
    public final Map commands;

    public ViewManagerConstants(ViewManager manager) {
        this.constants = manager.A0N();
        this.directEvents = manager.A0M();
        this.bubblingEvents = manager.A0L();
        this.commands = manager.A0K();
    }
}
