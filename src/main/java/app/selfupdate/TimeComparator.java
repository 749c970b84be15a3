package app.selfupdate;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * Orders segments by start time after converting both to microseconds, so ranges in different
 * units compare correctly.
 */
public final class TimeComparator implements Comparator {
    public static final TimeComparator INSTANCE = new TimeComparator();

    @Override
    public final int compare(Object p0, Object p1) {
        MediaSegment o1 = (MediaSegment)p0;
        MediaSegment o2 = (MediaSegment)p1;

        TimeRange s1 = o1.timeRange;
        TimeRange s2 = o2.timeRange;

        // Convert saturates at Long.MIN_VALUE or MAX_VALUE on overflow instead of wrapping.
        long t1 = TimeUnit.MICROSECONDS.convert(s1.startTime, s1.unit);
        long t2 = TimeUnit.MICROSECONDS.convert(s2.startTime, s2.unit);

        // Explicit comparison avoids the overflow a subtraction of two longs could cause.
        if (t1 < t2) {
            return -1;
        } else if (t1 > t2) {
            return 1;
        } else {
            return 0;
        }
    }
}
