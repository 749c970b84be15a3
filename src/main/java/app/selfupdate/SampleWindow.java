/*
 * Pairs a window length with a static helper that adds sample arrays element by element.
 */
package app.selfupdate;

import java.util.List;

/**
 * The time window connection samples are kept for, and the sum of sample arrays.
 */
public final class SampleWindow {
    public final long durationMs;

    public SampleWindow(long durationMs) {
        this.durationMs = durationMs;
    }

    /** The element-wise sum of the arrays, as long as the longest (at least four elements). */
    public static long[] sum(List<long[]> samples) {
        // Example: summing {1,2} and {3,4,5,6,7} gives {4,6,5,6,7}, and an empty list gives four
        // zeros.
        int length = 4;
        for (long[] sample : samples) {
            length = Math.max(length, sample.length);
        }
        long[] total = new long[length];
        for (long[] sample : samples) {
            for (int i = 0; i < sample.length; i++) {
                total[i] += sample[i];
            }
        }
        return total;
    }
}
