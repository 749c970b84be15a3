/*
 * Turns a video's length, optional trim points and an optional segment duration into a
 * TranscodePlan, taking the default segment length, the short-video threshold and the cap on
 * segment count from TranscodeRules.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

/**
 * Plans a video's transcode by its rules: the trimmed part of the video (a start of -1 or less and
 * an end of -2 or less mean no trim) and the segments it is cut in. One planner per application.
 */
public final class TranscodePlanner {
    public static volatile TranscodePlanner instance;
    private final TranscodeRules rules;

    public TranscodePlanner(TranscodeRules rules) {
        this.rules = rules;
    }

    /** segmentDurationMs, when given, replaces the rules' segment duration. */
    public TranscodePlan plan(VideoMetadata metadata, int trimStartMs, int trimEndMs, Integer segmentDurationMs) {
        // A negative stored duration counts as 0, which leads to the single-segment path below.
        int duration = (int) Math.max(0L, metadata.mDurationMs);
        int start = trimStartMs < 0 ? 0 : Math.min(trimStartMs, duration);
        // Any negative end means no trim; an end before the start is raised to the start, giving a
        // length of 0.
        int end = trimEndMs < 0 ? duration : Math.max(start, Math.min(trimEndMs, duration));
        int length = end - start;
        int segmentLength = segmentDurationMs != null && segmentDurationMs > 0 ? segmentDurationMs
                : rules.segmentDurationMs;
        // Short parts, an empty one included, go as one segment of their own length; this path
        // also keeps the count below from ever being zero.
        if (length < rules.minSegmentedDurationMs) {
            return new TranscodePlan(start, end, length, length, 1);
        }
        // For example, 95000 ms at 10000 gives 10 segments of 9500 each; 900000 ms would need 90,
        // is capped to 60, and then gets 15000 each.
        int count = Math.min(rules.maxSegmentCount, (length + segmentLength - 1) / segmentLength);
        // With the count capped, the segments grow so that they still cover the whole part.
        segmentLength = (length + count - 1) / count;
        return new TranscodePlan(start, end, length, segmentLength, count);
    }

    /** The upload's overrides hold no choice of their own, so the plan is the rules' plan. */
    public TranscodePlan planWithOverrides(VideoMetadata metadata, TranscodeOverrides overrides, int trimStartMs,
            int trimEndMs, Integer segmentDurationMs) {
        // Null overrides throw NullPointerException before any planning happens.
        Preconditions.checkNotNull(overrides);
        return plan(metadata, trimStartMs, trimEndMs, segmentDurationMs);
    }
}
