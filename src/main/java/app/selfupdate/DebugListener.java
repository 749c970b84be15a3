package app.selfupdate;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The prefetch state of a screen's data (service 34249): the prefetches still running, how long
 * each prefetched query took to parse (start and end), and the result of each prefetch by key.
 */
public class DebugListener extends PrefetchState {
    /** Parse start and end ({@link Pair} of longs) by query. */
    public final Map queryParseTimes = new ConcurrentHashMap<String, Pair<Long, Long>>();
    /** {@link PrefetchResult} by prefetch key. */
    public final Map prefetchResults = new ConcurrentHashMap<String, PrefetchResult>();
}
