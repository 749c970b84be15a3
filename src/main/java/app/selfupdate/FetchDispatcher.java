/*
 * Holds what FetchRequestTask needs: an executor looked up from the injector, and a scope state
 * through which the task finds the render marker registry.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * Sends the prefetches surfaces ask for (service 41169) on the background executor: each request
 * names the render marker instance it serves, and its fetch is logged on that marker.
 */
public class FetchDispatcher {
    public final Executor executor;
    public final ScopeState scopeState;

    public FetchDispatcher(Injector injector) {
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
        this.scopeState = new ScopeState(1, injector);
    }
}
