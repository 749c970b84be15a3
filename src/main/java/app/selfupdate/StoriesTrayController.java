/*
 * Adds tray listeners to its own FetchListenerRegistry and answers the interface's status queries
 * with fixed values: a TTL of -1, never ready, and never asking for a refresh. The constructor
 * builds scope state from the injector and sets the fetch counter's value to 25.
 */
package app.selfupdate;

import com.facebook.auth.userscope.UserScoped;

@UserScoped
public final class StoriesTrayController implements TrayControllerInterface {
    public static StoreInstance sStore;
    private final FetchListenerRegistry listeners = new FetchListenerRegistry();
    private final FetchCounter counter = new FetchCounter();

    public StoriesTrayController(Injector injector) {
        new ScopeState(4, injector);
        ModuleBindingProvider.of(41154, injector);
        FetchCounter fetchCounter = this.counter;
        synchronized (fetchCounter) {
            if ("none".equals("none")) {
                fetchCounter.value.set(25);
            }
        }
    }

    @Override
    public final void addListener(TrayListener trayListener) {
        this.listeners.addListener(trayListener);
    }

    @Override
    public final long getTtlMillis() {
        return -1L;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean shouldRefresh() {
        return false;
    }
}
