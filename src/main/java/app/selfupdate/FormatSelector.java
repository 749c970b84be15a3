/*
 * Chooses a format for buffer-aware adaptive playback. computeStats turns the tracker's estimates
 * at configured percentiles into a SelectionStats. selectFormat compares each candidate's bit rate
 * against the SelectionStats that statsMap holds for it, so statsMap needs an entry for every
 * candidate in range.
 */
package app.selfupdate;

import com.google.android.exoplayer2.Format;

import java.util.Map;

/**
 * The arithmetic of buffer-aware ABR: the outlook of each candidate and the pick of the best
 * affordable one. Candidates come highest bit rate first.
 */
public final class FormatSelector {
    private FormatSelector() {
    }

    /**
     * Reads the percentile at index, or at fallbackIndex when index is negative, or the 50th when
     * both are negative.
     */
    private static long estimate(ThroughputTracker tracker, AbrContext context, int index, int fallbackIndex) {
        int[] percentiles = context.config.bandwidthPercentiles;
        int i = index >= 0 ? index : fallbackIndex;
        return tracker.getEstimate(i >= 0 ? percentiles[i] : 50);
    }

    /**
     * The estimates at the low, high and confidence (-1: the high one) percentiles, and how long a
     * segment of candidates[tierIdx] would take to load at the low estimate.
     */
    public static SelectionStats computeStats(ThroughputTracker tracker, AbrContext context, Format[] candidates,
            int tierIdx, int confidenceIndex) {
        long low = estimate(tracker, context, context.getLowBufferIndex(), -1);
        long high = estimate(tracker, context, context.getHighBufferIndex(), -1);
        long confidence = estimate(tracker, context, confidenceIndex, context.getHighBufferIndex());
        // E.g. A04 of 2,000,000 with 2000 ms segments and a low estimate of 4,000,000 gives
        // 1,000,000; a non-positive estimate yields -1 instead of dividing by zero.
        long durationUs = low > 0
                ? candidates[tierIdx].A04 * (long) context.config.segmentDurationMs * 1000L / low
                : -1;
        return new SelectionStats(low, high, confidence, durationUs, context.getNowMs());
    }

    /**
     * The measured bit rate is used only for non-live content with enableSegmentBitrate on and
     * stats present; otherwise A04 is used.
     */
    private static long bitrateOf(Format format, Map formatInfoMap, AbrContext context) {
        FormatStats stats = (FormatStats) formatInfoMap.get(format.A0P);
        return stats != null && !context.isLive && context.config.enableSegmentBitrate
                ? stats.estimatedBitrate : format.A04;
    }

    /**
     * The highest candidate between minIndex and maxIndex whose bit rate fits its estimate for the
     * buffer level times the multiplier; the one at maxIndex when none fits. With watchableOnly the
     * pick goes no higher than the lowest format whose MOS reaches minWatchableMos.
     */
    public static Format selectFormat(Format[] candidates, Map statsMap, int minIndex, Map formatInfoMap,
            AbrContext context, Integer bufferLevel, int maxIndex, boolean watchableOnly, double bandwidthMultiplier) {
        int last = Math.min(maxIndex, candidates.length - 1);
        int first = Math.max(0, minIndex);
        if (watchableOnly) {
            // Scans upward from the lowest bit rate; the first format reaching minWatchableMos
            // becomes the start, which caps the pick there. If none reaches it, first stays as it
            // was.
            for (int i = last; i >= first; i--) {
                FormatStats stats = (FormatStats) formatInfoMap.get(candidates[i].A0P);
                if (stats != null && stats.mos >= context.config.minWatchableMos) {
                    first = i;
                    break;
                }
            }
        }
        // Higher bit rates come first, so the first fit is the best; e.g. an estimate of 3,000,000
        // times 0.8 allows 2,400,000, which skips 4,000,000 and takes 2,000,000.
        for (int i = first; i <= last; i++) {
            Format format = candidates[i];
            SelectionStats stats = (SelectionStats) statsMap.get(format.A0P);
            long affordable = (long) (stats.estimateFor(bufferLevel) * bandwidthMultiplier);
            if (bitrateOf(format, formatInfoMap, context) <= affordable) {
                return format;
            }
        }
        return candidates[last];
    }
}
