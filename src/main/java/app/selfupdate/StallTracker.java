package app.selfupdate;

/**
 * Follows the stalls (rebuffering) of one playback, as the player reports them starting and
 * ending, and sums them up.
 */
public final class StallTracker {
    private final Clock clock;
    private int stallCount;
    private long totalStallMs;
    private StallEvent firstStall;
    private StallEvent lastStall;
    private StallEvent current;

    public StallTracker(Clock clock) {
        this.clock = clock;
    }

    /** Playback stopped to buffer at the given video position. */
    public synchronized void onStallStart(long positionMs) {
        if (current == null) {
            current = new StallEvent(positionMs, clock.now());
        }
    }

    /** Playback goes on again. */
    public synchronized void onStallEnd() {
        if (current != null) {
            current.duration = clock.now() - current.startTime;
            totalStallMs += current.duration;
            stallCount++;
            if (firstStall == null) {
                firstStall = current;
            }
            lastStall = current;
            current = null;
        }
    }

    /** The stalls so far; null before any stall began. */
    public synchronized StallStats getStats() {
        if (firstStall == null && current == null) {
            return null;
        }
        return new StallStats(totalStallMs / 1000.0f, stallCount, current != null, firstStall, lastStall);
    }
}
