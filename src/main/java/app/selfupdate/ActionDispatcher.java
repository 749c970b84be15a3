/*
 * Both methods defer the work: they only build objects that call the screen's onAction when they
 * run.
 */
package app.selfupdate;

/** Finds the action a component names under a key and makes it runnable on its screen. */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    /** The action, or null when the component names none under the key. */
    public static MapStyle create(ConfigParams component, int key, MapListener screen) {
        Object action = component.get(key);
        if (action == null) {
            return null;
        }
        return new MapStyle(component, screen) {
            @Override
            public void loadSignals(MapListener screen) {
                // This uses the screen given to loadSignals, which shadows the one passed to
                // create; the create argument goes only to the MapStyle constructor.
                screen.onAction(component, action);
            }
        };
    }

    /** Runs a nested action group on the screen: the group is the action and the component it names. */
    public static Runnable dispatch(ConfigParams action, MapListener screen) {
        return () -> screen.onAction(action, action);
    }
}
