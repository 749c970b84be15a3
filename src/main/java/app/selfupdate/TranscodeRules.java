/*
 * Fixed thresholds for TranscodePlanner: parts under 20000 ms stay whole, longer ones split into
 * 10000 ms segments, and never more than 60.
 */
package app.selfupdate;

/**
 * How a video is cut for a segmented transcode: videos shorter than the minimum go whole, longer
 * ones in segments of the segment duration, at most the maximum number of them.
 */
public final class TranscodeRules {
    public final int minSegmentedDurationMs = 20000;
    public final int segmentDurationMs = 10000;
    public final int maxSegmentCount = 60;
}
