/*
 * An immutable pair of the surface name and the lifecycle logging flag handed to a broadcast
 * screen's controller.
 */
package app.selfupdate;

/**
 * What a broadcast screen's controller is made with: the surface it belongs to, and whether its
 * attachment is logged.
 */
public final class ControllerParams {
    public final String surface;
    public final boolean logLifecycle;

    public ControllerParams(String surface, boolean logLifecycle) {
        this.surface = surface;
        this.logLifecycle = logLifecycle;
    }
}
