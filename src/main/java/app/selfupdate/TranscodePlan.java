package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of a video a transcode covers (start and end in milliseconds), its length, and how it
 * is cut: the duration of each segment and their number. A skipped transcode has an all-zero plan.
 */
public final class TranscodePlan {
    public final int startMs;
    public final int endMs;
    public final int durationMs;
    public final int segmentDurationMs;
    public final int segmentCount;

    public TranscodePlan(int startMs, int endMs, int durationMs, int segmentDurationMs, int segmentCount) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.segmentDurationMs = segmentDurationMs;
        this.segmentCount = segmentCount;
    }

    /** The time range of each segment, in order; the last one ends at the plan's end. */
    public List<SegmentTimeRange> segmentRanges() {
        List<SegmentTimeRange> ranges = new ArrayList<>();
        for (int i = 0; i < segmentCount; i++) {
            int start = startMs + i * segmentDurationMs;
            ranges.add(new SegmentTimeRange(start, i == segmentCount - 1 ? endMs : start + segmentDurationMs));
        }
        return ranges;
    }
}
