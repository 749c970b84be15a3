/*
 * Stores only the dispatcher; the class has no callback methods of its own, so callers reach the
 * dispatcher through the public field.
 */
package app.selfupdate;

/**
 * Hands the generic launcher's image and animation-end callbacks back to the dispatcher that
 * launched it.
 */
public final class DelightsLauncherListener {
    public final DelightsLauncherDispatcher dispatcher;

    public DelightsLauncherListener(DelightsLauncherDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
