/*
 * Before the React surface starts, ensureLoaded fills the shared surfaceState under its lock with
 * a weak host reference, the loading view, the module name and the initial props. The host comes
 * from a SurfaceWorker looked up in the scope that onCreate makes, so onCreate must run before
 * ensureLoaded.
 */
package app.selfupdate;

import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A React screen whose surface starts on the surface host: before it starts, its surface state
 * gets the host, its view and the module to run.
 */
public class FbReactSurfaceFragment extends ReactFragment {
    public final ReactSurfaceState surfaceState = new ReactSurfaceState();
    /** Where the surface host is looked up: this screen's scope. */
    public ScopeState provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        provider = new ScopeState(1, ServiceLocator.get(getContext()));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void ensureLoaded() {
        ensureArgs();
        SurfaceWorker worker = (SurfaceWorker) ServiceLocator.getService(0, 41421, provider);
        synchronized (surfaceState) {
            // Held weakly, so the state does not keep the host alive.
            surfaceState.hostRef = new WeakReference<>(ReactSurfaceHost.of(worker.surface));
            surfaceState.view = ReactFragment.getLoadingView(this);
            String routeName = args.getRouteName();
            // A route name selects the fixed router module; otherwise the bundle's module_name
            // argument is used.
            surfaceState.moduleName = routeName != null ? "FacebookAppRouteHandler" : args.bundle.getString("module_name");
            surfaceState.props = buildInitialProps();
        }
    }
}
