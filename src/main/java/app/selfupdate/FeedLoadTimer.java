/*
 * Measures load durations with the clock it looks up at construction. finish takes now minus
 * loadStartTime, stores it in elapsed, and tallies it in the timings and counts maps keyed by
 * duration. mark logs a marker with the current clock time. The Integer fields are the markers and
 * end states that callers pass to mark and finish.
 */
package app.selfupdate;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Times the feed's loads (service 33019): a load starts at {@link #loadStartTime}; finishing it
 * records how long it took ({@link #elapsed}) and counts the loads that took that long. Marks and
 * outcomes are written to the log.
 */
public class FeedLoadTimer extends InitialFetchLoadTimer {
    public final Integer completedMarker = 1;
    public final Integer errorMarker = 2;
    public final Integer successState = 3;
    public final Integer errorState = 4;
    public final AtomicLong elapsed = new AtomicLong();
    /** Load duration (ms) to the same duration as an int. */
    public final Map timings = new ConcurrentHashMap();
    /** Load duration (ms) to how many loads took that long. */
    public final Map counts = new ConcurrentHashMap();
    private final Clock2 clock;

    public FeedLoadTimer(Injector injector) {
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
    }

    public static void mark(FeedLoadTimer timer, Integer marker) {
        Log.d("FeedLoadTimer", "marker " + marker + " at " + timer.clock.now());
    }

    public static void finish(FeedLoadTimer timer, Integer state) {
        long start = timer.loadStartTime.get();
        // A start of 0 or less counts as no recorded start, giving 0 rather than the whole clock
        // reading.
        long took = start > 0 ? timer.clock.now() - start : 0;
        timer.elapsed.set(took);
        Long key = took;
        timer.timings.put(key, (int) took);
        // merge adds 1 to the count for this duration, or puts 1 when the duration is absent; two
        // 120 ms loads leave counts {120=2}.
        timer.counts.merge(key, 1, (a, b) -> (Integer) a + (Integer) b);
        Log.d("FeedLoadTimer", "load ended with state " + state + " after " + took + " ms");
    }
}
