package app.selfupdate;

import java.util.concurrent.TimeUnit;

/**
 * Both bounds share one unit; a negative end means the range has no end.
 */
public final class TimeRange {
    public long startTime;
    public long endTime;
    public TimeUnit unit;

    public TimeRange(long p0, long p1, TimeUnit p2) {
        this.startTime = p0;
        this.endTime = p1;
        this.unit = p2;
    }

    /**
     * Negative times are never inside; with a negative end, any time at or after start counts.
     */
    public final boolean containsTime(long p0, TimeUnit p1) {
        // Example: range 1 to 2 seconds, query 1500000 microseconds is inside.
        if (p0 >= 0) {
            return (p0 >= p1.convert(this.startTime, this.unit) &&
                p0 <= p1.convert(this.endTime, this.unit)) ||
                    (this.endTime < 0 &&
                    p0 >= p1.convert(this.startTime, this.unit));
        }
        return false;
    }

    public final boolean isAtOrBeforeEnd(long p0, TimeUnit p1) {
        // -1 is treated as no valid time and always fails.
        if (p0 == -1) return false;
        if (this.endTime < 0 ||
            p0 <= p1.convert(this.endTime, this.unit)) {
            return true;
        }
        return false;
    }
}
