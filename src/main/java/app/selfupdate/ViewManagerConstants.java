/*
 * Reads the manager's two maps once, at construction, through A0N for the constants and A0K for
 * the commands.
 */
package app.selfupdate;

import com.facebook.react.uimanager.ViewManager;

import java.util.Map;

/**
 * What a view manager tells JS about its views: its exported constants and its commands by name.
 */
public final class ViewManagerConstants {
    public final Map constants;
    public final Map commands;

    public ViewManagerConstants(ViewManager manager) {
        this.constants = manager.A0N();
        this.commands = manager.A0K();
    }
}
