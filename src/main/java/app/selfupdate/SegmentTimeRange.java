package app.selfupdate;

/**
 * The part of a video a segment covers, in milliseconds.
 */
public final class SegmentTimeRange {
    public final int startMs;
    public final int endMs;

    public SegmentTimeRange(int startMs, int endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
