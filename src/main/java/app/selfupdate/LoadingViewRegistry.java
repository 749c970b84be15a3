/*
 * Holds the names each followed loading view was tagged with, in one static map that every thread
 * shares.
 */
package app.selfupdate;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The names of each followed loading view (from its tag). */
public final class LoadingViewRegistry {
    /**
     * Keyed by the tracker's entry, and the timeout removes a view's names along with its entry.
     * As a ConcurrentHashMap it accepts no null key or value.
     */
    public static final Map<LoadingViewEntry, Set<String>> tags = new ConcurrentHashMap<>();

    private LoadingViewRegistry() {
    }
}
