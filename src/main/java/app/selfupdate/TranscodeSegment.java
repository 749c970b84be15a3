package app.selfupdate;

/**
 * What kind of segment of a video is transcoded ({@link NetworkTypes#DEFAULT} for a plain one) and
 * which part of the video it covers.
 */
public class TranscodeSegment {
    public Integer type = NetworkTypes.DEFAULT;
    public SegmentTimeRange timeRange = new SegmentTimeRange(0, -1);
}
