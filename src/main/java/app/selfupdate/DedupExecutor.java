/*
 * Holds the executor and the map from fetch key to running future. Callers must lock this object
 * to read or change the map, as DedupFetchTask does when a fetch ends.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs resource fetches on an executor, one at a time per key: callers of a running key share its
 * future (guarded by this object).
 */
public final class DedupExecutor {
    public final ExecutorService executorService;
    public final Map<FetchKey, Future> runningFetches = new HashMap<>();

    public DedupExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
