/*
 * Holds a start and end time in one unit, a negative end meaning open-ended, and tests whether a
 * time given in any unit falls inside the range or not past its end.
 */
package app.selfupdate;

import java.util.concurrent.TimeUnit;

public final class TimeRange {
    public long startTime;
    public long endTime;
    public TimeUnit unit;

    public TimeRange(long startTime, long endTime, TimeUnit unit) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.unit = unit;
    }

    public final boolean containsTime(long time, TimeUnit timeUnit) {
        // Negative times never match. Example: range 1 to 2 seconds, 1500 ms gives 1000 ≤ 1500 ≤
        // 2000, true; with end -1, any time of at least 1000 ms matches.
        if (time >= 0) {
            return (time >= timeUnit.convert(this.startTime, this.unit) &&
                time <= timeUnit.convert(this.endTime, this.unit)) ||
                    (this.endTime < 0 &&
                    time >= timeUnit.convert(this.startTime, this.unit));
        }
        return false;
    }

    public final boolean isAtOrBeforeEnd(long time, TimeUnit timeUnit) {
        // Only -1 is rejected here; other negative times still go on to the end check.
        if (time == -1) return false;
        if (this.endTime < 0 ||
            time <= timeUnit.convert(this.endTime, this.unit)) {
            return true;
        }
        return false;
    }
}
