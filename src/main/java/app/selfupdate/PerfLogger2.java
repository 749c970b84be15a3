/*
 * Records one story load's timings and values: named points go into markers and noted values into
 * values. The three reporters built in the constructor, one per marker id, are all handed those
 * same two maps. The clock is looked up through clockProvider on every reading. start resets the
 * stats and listener; the static helpers then replace stats with new LoaderStats objects as
 * fetches begin, and logFirstFetchEnd tells the listener. stats and listener are volatile, so a
 * thread reading them sees the latest object written.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Performance log of one story loader: the points it passed (clock ms by name), the values it
 * noted, a timed step each for the storage load, the network fetch and the send to the UI, and
 * the loader's stats.
 */
public final class PerfLogger2 {
    public static final int STORAGE_MARKER = 36896770;
    public static final int FETCH_MARKER = 36896771;
    public static final int UI_MARKER = 36896772;

    public final FeedConfig feedConfig;
    public final APAProviderShape0S0000000 clockProvider;
    public final StatsReporter analytics;
    public final StatsReporter fetchReporter;
    public final StatsReporter uiReporter;
    public final Map<String, Long> markers = new ConcurrentHashMap<>();
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public volatile LoaderStats stats = LoaderStats.EMPTY;
    private volatile PrefetchRequester listener;

    public PerfLogger2(APAProviderShape0S0000000 provider, FeedConfig feedConfig,
            APAProviderShape0S0000000 clockProvider) {
        // The performance logger is looked up once here and shared by all three reporters, which
        // differ only in marker id.
        QuickPerformanceLogger qpl = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, provider);
        this.feedConfig = feedConfig;
        this.clockProvider = clockProvider;
        this.analytics = new StatsReporter(qpl, STORAGE_MARKER, values, markers);
        this.fetchReporter = new StatsReporter(qpl, FETCH_MARKER, values, markers);
        this.uiReporter = new StatsReporter(qpl, UI_MARKER, values, markers);
    }

    private long now() {
        return ((Clock2) ServiceLocator.getInstance(0, 33585, clockProvider)).now();
    }

    /** Starts a load: its stats begin now and the requester hears of its first stories. */
    public final void start(PrefetchRequester requester) {
        this.listener = requester;
        // A fresh LoaderStats starting at the current clock reading replaces any earlier load's
        // stats, so counts from a previous load do not carry over.
        this.stats = new LoaderStats(now(), null, null, 0, 0, 0, 0, null, 0);
    }

    public final void setListener(PrefetchRequester requester) {
        this.listener = requester;
    }

    public final void markPoint(String name) {
        markers.put(name, now());
    }

    /**
     * Null values are skipped because ConcurrentHashMap rejects a null value with a
     * NullPointerException; a null key still throws.
     */
    public final void putString(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * The int is boxed to an Integer, so a later putLong under the same key replaces it with a
     * Long.
     */
    public final void putInt(String key, int value) {
        values.put(key, value);
    }

    public final void putLong(String key, long value) {
        values.put(key, value);
    }

    /**
     * The add methods behave exactly like the put ones: an existing key is overwritten, not added
     * to.
     */
    public final void addString(String key, String value) {
        putString(key, value);
    }

    public final void addInt(String key, int value) {
        putInt(key, value);
    }

    public final void addLong(String key, long value) {
        putLong(key, value);
    }

    /** Notes a fetch's cause; the stats count it and remember when it started. */
    public static void logFetchCause(PerfLogger2 perf, FetchCause cause) {
        perf.putString("crf_fetch_cause", String.valueOf(cause));
        // Reads stats once and builds its successor from it: the load start is kept, the current
        // clock reading is added, the fetch count goes up by one, and the seen count and
        // first-fetch end are carried over.
        LoaderStats s = perf.stats;
        perf.stats = new LoaderStats(s.loadStart, perf.now(), null, 0, 0, s.fetchCount + 1, s.seenCount,
                s.firstFetchEnd, 0);
    }

    public static void logFetchStart(PerfLogger2 perf, FetchCause cause, boolean loadAllowed) {
        // The flag is stored as the text "true" or "false" before the cause is counted.
        perf.putString("crf_fetch_load_allowed", String.valueOf(loadAllowed));
        logFetchCause(perf, cause);
    }

    /** The first stories reached the screen: noted, and told to the requester. */
    public static void logFirstFetchEnd(PerfLogger2 perf) {
        // stats and listener are each read once into locals, so the logged time and the stats
        // handed to the requester come from the same object even if another thread replaces it
        // meanwhile; e.g. firstFetchEnd 1500 and lastFetch 1200 log 300.
        LoaderStats s = perf.stats;
        perf.putLong("crf_first_fetch_time", s.firstFetchEnd - s.lastFetch);
        PrefetchRequester requester = perf.listener;
        if (requester != null) {
            requester.onFirstFetchEnd(s);
        }
    }
}
