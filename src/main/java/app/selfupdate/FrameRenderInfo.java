/*
 * An immutable record of one rendered frame, set once in the constructor. The strings are stored
 * as given, with no check for null, and the two times are kept apart so both can be read.
 */
package app.selfupdate;

/**
 * One rendered frame: the video and player, the track ("video" or "audio"), when it was rendered
 * and its presentation time, both in milliseconds.
 */
public final class FrameRenderInfo {
    public final String videoId;
    public final long playerId;
    public final String trackType;
    public final long renderTimeMs;
    public final long presentationTimeMs;

    public FrameRenderInfo(String videoId, long playerId, String trackType, long renderTimeMs, long presentationTimeMs) {
        this.videoId = videoId;
        this.playerId = playerId;
        this.trackType = trackType;
        this.renderTimeMs = renderTimeMs;
        this.presentationTimeMs = presentationTimeMs;
    }
}
