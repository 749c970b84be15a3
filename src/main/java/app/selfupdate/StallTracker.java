/*
 * Keeps running stall totals for one playback under the object's lock. onStallStart opens a
 * StallEvent stamped with the clock. onStallEnd closes it and folds it into the count, the total,
 * the first, longest and last stalls and a ten-entry recent queue. getStats and getStallStats copy
 * all of this into a StallStats snapshot. At most one stall is open at a time; an end with no open
 * stall does nothing.
 */
package app.selfupdate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the stalls (rebuffering) of one playback, as the player reports them starting and
 * ending, and sums them up. The last {@value #RECENT} stalls are kept as the recent ones. While
 * tracking is stopped, no new stall begins.
 */
public final class StallTracker {
    private static final int RECENT = 10;

    private final Clock clock;
    /**
     * Reference point for timeUntilInterrupt.
     */
    private final long createdAt;
    private int stallCount;
    private int stallCount200Ms;
    private long totalStallMs;
    private StallEvent firstStall;
    private StallEvent lastStall;
    private StallEvent maxStall;
    private StallEvent current;
    private final ArrayDeque<StallEvent> recent = new ArrayDeque<>();
    private boolean tracking = true;

    public StallTracker(Clock clock) {
        this.clock = clock;
        this.createdAt = clock.now();
    }

    /** A player logger's tracker, on its monotonic clock. */
    public StallTracker(Clock3 clock, InjectLazy stallTrackerProvider, InjectLazy loggerProvider) {
        this(clock::now);
    }

    /** Ends the stall under way, if any, and takes no new one until tracking starts again. */
    public synchronized void stopTracking() {
        // Closing first means a stall open at stop time is still counted, with its duration up to
        // now.
        onStallEnd();
        tracking = false;
    }

    public synchronized void startTracking() {
        tracking = true;
    }

    /** Playback stopped to buffer at the given video position. */
    public synchronized void onStallStart(long positionMs) {
        // A second start while one is open keeps the first start time, so repeated reports don't
        // shorten the stall.
        if (tracking && current == null) {
            current = new StallEvent(positionMs, clock.now());
        }
    }

    /** Playback goes on again. */
    public synchronized void onStallEnd() {
        if (current != null) {
            current.duration = clock.now() - current.startTime;
            totalStallMs += current.duration;
            stallCount++;
            // Exactly 200 ms counts toward the 200 ms tally.
            if (current.duration >= 200) {
                stallCount200Ms++;
            }
            if (firstStall == null) {
                firstStall = current;
            }
            // Strict greater-than keeps the earlier of two equally long stalls as the longest.
            if (maxStall == null || current.duration > maxStall.duration) {
                maxStall = current;
            }
            lastStall = current;
            recent.addLast(current);
            // Keeps only the last RECENT: the 11th close drops the oldest.
            if (recent.size() > RECENT) {
                recent.removeFirst();
            }
            current = null;
        }
    }

    /** The stalls so far; null before any stall began. */
    public synchronized StallStats getStats() {
        // Null only when nothing has ever started; an open first stall alone is enough for a
        // snapshot.
        if (firstStall == null && current == null) {
            return null;
        }
        return getStallStats();
    }

    /** The stalls so far, none before any stall began. */
    public synchronized StallStats getStallStats() {
        List<StallEvent> recentStalls = new ArrayList<>(recent);
        long recentMs = 0;
        // The trimmed total drops the longest recent stall once; e.g. 100 and 400 ms give 0.5 s
        // and 0.1 s.
        long longestRecentMs = 0;
        for (StallEvent stall : recentStalls) {
            recentMs += stall.duration;
            longestRecentMs = Math.max(longestRecentMs, stall.duration);
        }
        // While the very first stall is still open, its start time is used.
        StallEvent first = firstStall != null ? firstStall : current;
        // E.g. created at 1000 and first stall at 4500 gives 3.5 s; a negative gap becomes 0.
        float untilInterrupt = first == null ? 0.0f : Math.max(0, first.startTime - createdAt) / 1000.0f;
        // firstStall may be null here while isStalling is true, when the first stall is still
        // open.
        return new StallStats(totalStallMs / 1000.0f, stallCount, stallCount200Ms, current != null, firstStall, lastStall, maxStall,
            recentStalls, recentMs / 1000.0f, (recentMs - longestRecentMs) / 1000.0f, untilInterrupt, clock.now());
    }
}
