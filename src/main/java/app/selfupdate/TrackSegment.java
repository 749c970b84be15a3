/*
 * A segment whose time range is rebuilt from a media range's start, end and unit, plus a playback
 * speed that is not checked.
 */
package app.selfupdate;

/**
 * A span of a track's source played at a speed.
 */
public final class TrackSegment extends MediaSegment {
    public final float speed;

    public TrackSegment(MediaRange range, float speed) {
        super(new TimeRange(range.start, range.end, range.unit));
        this.speed = speed;
    }
}
