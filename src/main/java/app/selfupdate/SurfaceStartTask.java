/*
 * Reads the surface's host through its reference when run, and stops if the host is gone or no
 * view is attached. Otherwise it measures the view with the stored specs and then loads the
 * state's module, with its props, into that view.
 */
package app.selfupdate;

/** Measures a surface's view to its size and runs its module in it. */
public final class SurfaceStartTask implements Runnable {
    private final ReactSurfaceState state;
    private final int widthSpec;
    private final int heightSpec;

    public SurfaceStartTask(ReactSurfaceState state, int widthSpec, int heightSpec) {
        this.state = state;
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
    }

    @Override
    public void run() {
        ReactSurfaceHost host = (ReactSurfaceHost) state.hostRef.get();
        if (host == null || state.view == null) {
            return;
        }
        state.view.measure(widthSpec, heightSpec);
        state.view.loadModule(host.reactHost, state.moduleName, state.props, null);
    }
}
