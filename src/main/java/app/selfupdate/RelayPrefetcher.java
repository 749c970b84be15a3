/*
 * Holds one process-wide table of prefetched answers and of the promises waiting on them, both
 * keyed by query hash.
 */
package app.selfupdate;

import com.facebook.react.bridge.PromiseImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The prefetches of queries made ahead of their screens: the answers by query hash and the
 * promises waiting for answers not yet in, all under {@link #lock}.
 */
public final class RelayPrefetcher {
    private static final RelayPrefetcher INSTANCE = new RelayPrefetcher();

    /**
     * Both maps are plain HashMaps, so every read or write of them must hold this lock.
     */
    public final Object lock = new Object();
    public final Map<String, PrefetchResponse> responses = new HashMap<>();
    public final Map<String, List<PromiseImpl>> pendingRequests = new HashMap<>();

    public static RelayPrefetcher getInstance() {
        return INSTANCE;
    }

    /** Keeps the promise until the answer for the hash comes in. */
    public static void addPendingPromise(RelayPrefetcher prefetcher, String queryHash, PromiseImpl promise) {
        synchronized (prefetcher.lock) {
            // Promises for one hash queue in arrival order; the same promise added twice appears
            // twice.
            prefetcher.pendingRequests.computeIfAbsent(queryHash, hash -> new ArrayList<>()).add(promise);
        }
    }
}
