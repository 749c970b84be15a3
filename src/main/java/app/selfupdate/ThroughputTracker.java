/*
 * Keeps the latest MAX_SAMPLES speed samples in arrival order and answers weighted percentiles by
 * sorting a copy on each call. Every access to the samples is synchronized on the tracker.
 */
package app.selfupdate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Recent download speeds (bits per second), each weighted, from which a bandwidth estimate at a
 * given percentile is read. Only the latest samples count.
 */
public final class ThroughputTracker {
    private static final int MAX_SAMPLES = 20;

    private static final class Sample {
        final long bitsPerSecond;
        final long timeMs;
        final int weight;

        Sample(long bitsPerSecond, long timeMs, int weight) {
            this.bitsPerSecond = bitsPerSecond;
            this.timeMs = timeMs;
            this.weight = weight;
        }
    }

    private final ArrayDeque<Sample> samples = new ArrayDeque<>();

    public synchronized void addSample(long bitsPerSecond, long timeMs, int weight) {
        // A weight below 1 counts as 1, so every sample adds to the total. The oldest sample is
        // dropped when a 21st one arrives.
        samples.addLast(new Sample(bitsPerSecond, timeMs, Math.max(1, weight)));
        if (samples.size() > MAX_SAMPLES) {
            samples.removeFirst();
        }
    }

    /**
     * The speed below which the given percent of the weighted samples lie; -1 with no sample.
     */
    public synchronized long getEstimate(int percentile) {
        if (samples.isEmpty()) {
            return -1;
        }
        // Sorts a copy, so the deque keeps arrival order for eviction and for the latest sample's
        // time.
        List<Sample> sorted = new ArrayList<>(samples);
        sorted.sort((a, b) -> Long.compare(a.bitsPerSecond, b.bitsPerSecond));
        long total = 0;
        for (Sample sample : sorted) {
            total += sample.weight;
        }
        // Clamps the percentile to 0..100. The weight total is multiplied in long arithmetic
        // before dividing by 100.0, so nothing is truncated.
        double target = total * Math.max(0, Math.min(100, percentile)) / 100.0;
        long seen = 0;
        for (Sample sample : sorted) {
            seen += sample.weight;
            // Example: speeds 100 (weight 1), 200 (weight 2) and 300 (weight 1) give a total of 4.
            // At 50 the target is 2.0, and the running weight reaches 3 at 200, so 200 is
            // returned. At 0 the smallest speed is returned.
            if (seen >= target) {
                return sample.bitsPerSecond;
            }
        }
        return sorted.get(sorted.size() - 1).bitsPerSecond;
    }

    /** The median speed of the weighted samples; -1 with no sample. */
    public long getBandwidth() {
        return getEstimate(50);
    }

    /** Time of the latest sample, -1 with none. */
    public synchronized long getLastSampleTimeMs() {
        return samples.isEmpty() ? -1 : samples.getLast().timeMs;
    }
}
