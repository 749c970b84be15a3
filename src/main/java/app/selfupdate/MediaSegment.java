package app.selfupdate;

/**
 * A piece of media placed on a timeline by its time range.
 */
public class MediaSegment {
    public final TimeRange timeRange;

    public MediaSegment(TimeRange timeRange) {
        this.timeRange = timeRange;
    }
}
