/*
 * A thin wrapper, made only through of. start puts off a SurfaceStartTask until the wrapped host's
 * whenReady fires, which may be at once on the calling thread or later on the UI thread.
 */
package app.selfupdate;

/** A React host as surfaces start on it: a surface starts once the host's instance runs. */
public final class ReactSurfaceHost {
    public final ReactHost reactHost;

    private ReactSurfaceHost(ReactHost reactHost) {
        this.reactHost = reactHost;
    }

    public static ReactSurfaceHost of(ReactHost reactHost) {
        return new ReactSurfaceHost(reactHost);
    }

    /** Runs the start of a surface once the host's instance runs. */
    public static void start(ReactSurfaceHost host, SurfaceStartTask task) {
        host.reactHost.whenReady(context -> task.run());
    }
}
