/*
 * The constructor resolves its collaborators from the injector once: a debug listener (34249) kept
 * as prefetch state, a Relay cache context over the app context and config store, and a perf
 * logger (41433). getQueryName returns the fixed query name, and createVariables builds that
 * query's variables map.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the Marketplace home's data (service 9136): its query and variables, the prefetches
 * running for it, and the cache of its responses.
 */
public class HomeDataFetcher {
    public final ScopeState injector;
    public final DebugListener prefetchState;
    public final RelayCacheContext cacheContext;
    public final PerfLogger perfLogger;

    public HomeDataFetcher(Injector injector) {
        this.injector = new ScopeState(1, injector);
        this.prefetchState = (DebugListener) ServiceLocator.lookup(-1, 34249, injector);
        this.cacheContext = new RelayCacheContext(ContextProvider.get(injector), AppConfigStore.getInstance());
        this.perfLogger = (PerfLogger) ServiceLocator.lookup(-1, 41433, injector);
    }

    public String getQueryName() {
        return "MarketplaceHomeQuery";
    }

    /** The query's variables: the location, when one is given. */
    public static Map<String, Object> createVariables(Object location) {
        // A fresh mutable HashMap on every call. A null location leaves it empty rather than
        // holding a null value.
        Map<String, Object> variables = new HashMap<>();
        if (location != null) {
            variables.put("location", location);
        }
        return variables;
    }
}
