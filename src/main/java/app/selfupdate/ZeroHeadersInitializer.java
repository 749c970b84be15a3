/*
 * init looks up the storage through ServiceLocator, then starts the ZERO_HEADERS funnel on the
 * logger found in that storage's injection context, which is the same context ZeroHeadersDelegate
 * uses for its read logs.
 */
package app.selfupdate;

/**
 * Run once when the headers provider is built (service 41800): loads the stored headers and opens
 * the ZERO_HEADERS funnel that the header reads and fetches log to.
 */
public class ZeroHeadersInitializer {
    private final ScopeState scope;

    public ZeroHeadersInitializer(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    public void init() {
        ZeroHeadersStorage storage = (ZeroHeadersStorage) ServiceLocator.get(0, 41715, scope);
        ((ZeroHeadersLogger) ServiceLocator.get(3, 41717, storage.injectionContext)).funnelLogger
                .startFunnel(FunnelEvents.ZERO_HEADERS);
    }
}
