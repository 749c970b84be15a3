/*
 * Immutable result of TranscodePlanner.plan. As the planner builds it, durationMs equals endMs
 * minus startMs, and segmentDurationMs times segmentCount is at least durationMs, for example
 * 95000 ms as 10 segments of 9500.
 */
package app.selfupdate;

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
}
