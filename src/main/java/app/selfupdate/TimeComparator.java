/*
 * Orders MediaSegment objects by the start of their time ranges, converting each start to
 * microseconds so ranges held in different units compare correctly.
 */
package app.selfupdate;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public final class TimeComparator implements Comparator {
    public static final TimeComparator INSTANCE = new TimeComparator();

    @Override
    public final int compare(Object first, Object second) {
        MediaSegment firstSegment = (MediaSegment)first;
        MediaSegment secondSegment = (MediaSegment)second;

        TimeRange firstRange = firstSegment.timeRange;
        TimeRange secondRange = secondSegment.timeRange;

        // Finer units are truncated, so a start of 1500 nanoseconds becomes 1 microsecond and ties
        // with a start of 1 microsecond.
        long firstStartUs = TimeUnit.MICROSECONDS.convert(firstRange.startTime, firstRange.unit);
        long secondStartUs = TimeUnit.MICROSECONDS.convert(secondRange.startTime, secondRange.unit);

        // Explicit comparisons rather than subtraction, so very large starts cannot overflow into
        // the wrong sign.
        if (firstStartUs < secondStartUs) {
            return -1;
        } else if (firstStartUs > secondStartUs) {
            return 1;
        } else {
            return 0;
        }
    }
}
