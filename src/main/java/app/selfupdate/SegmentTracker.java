package app.selfupdate;

/** Tracks the media segments of a playback or a transcode. */
public interface SegmentTracker {
}
