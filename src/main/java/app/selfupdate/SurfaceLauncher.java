/*
 * Registers a callback with a surface host's React host so it runs once that host's instance is
 * ready.
 */
package app.selfupdate;

/** Starts a surface host's instance, and tells the callback once it runs. */
public final class SurfaceLauncher {
    /** Launch with no special options. */
    public static final int DEFAULT_FLAGS = 0;

    private SurfaceLauncher() {
    }

    public static void launch(ReactSurfaceHost host, ReactInstanceEventListener callback, int flags, Object options) {
        host.reactHost.whenReady(callback);
    }
}
