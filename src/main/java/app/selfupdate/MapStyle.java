/*
 * The base of runnable screen actions: run passes the screen stored at construction to
 * loadSignals. Actions made with the no-argument constructor have a null component and screen, so
 * their loadSignals receives null.
 */
package app.selfupdate;

/**
 * An action of a declarative screen, ready to run: made for a component and the screen it is on
 * (the config-built actions, such as the client signal loader, take both), or by
 * {@link ActionDispatcher} for an action a component names.
 */
public abstract class MapStyle {
    public final ConfigParams component;
    public final MapListener screen;

    protected MapStyle() {
        this(null, null);
    }

    protected MapStyle(ConfigParams component, MapListener screen) {
        this.component = component;
        this.screen = screen;
    }

    /** Runs the action on the screen it was made for. */
    public void run() {
        loadSignals(this.screen);
    }

    /** The action's work on a screen. */
    public abstract void loadSignals(MapListener screen);
}
