/*
 * Immutable: every field is final and set by the single constructor, whose arguments follow field
 * order, so callers pass the bound, bitrate, scale mode, frame rate, key frame interval and
 * profile positionally in that order. Only scaleMode has a named value here, SCALE_FIT; any other
 * value keeps the source size.
 */
package app.selfupdate;

/**
 * The video a transcode writes: the longer side's bound, bitrate, how the frame is fitted to the
 * bound (see {@link #SCALE_FIT}), frame rate, key frame interval in seconds and encoder profile.
 */
public class VideoOutputSpec {
    /** The frame is scaled down to fit the bound; any other mode keeps the source size. */
    public static final int SCALE_FIT = 0;
    public final int maxDimension;
    public final int bitrate;
    public final int scaleMode;
    public final int frameRate;
    public final int keyFrameInterval;
    public final int encoderProfile;

    public VideoOutputSpec(int maxDimension, int bitrate, int scaleMode, int frameRate, int keyFrameInterval,
            int encoderProfile) {
        this.maxDimension = maxDimension;
        this.bitrate = bitrate;
        this.scaleMode = scaleMode;
        this.frameRate = frameRate;
        this.keyFrameInterval = keyFrameInterval;
        this.encoderProfile = encoderProfile;
    }
}
