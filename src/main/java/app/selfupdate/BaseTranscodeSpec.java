/*
 * Passes the six encoding values to VideoOutputSpec unchanged and adds the canSkipTranscode flag.
 */
package app.selfupdate;

/**
 * An output spec that may let a source that already fits it go through untranscoded, unless
 * something (such as overlays) must be drawn into the frames.
 */
public abstract class BaseTranscodeSpec extends VideoOutputSpec {
    /**
     * Starts true; set it false when the frames must be re-encoded, as when overlays are drawn.
     */
    public boolean canSkipTranscode = true;

    protected BaseTranscodeSpec(int maxDimension, int bitrate, int scaleMode, int frameRate, int keyFrameInterval,
            int encoderProfile) {
        super(maxDimension, bitrate, scaleMode, frameRate, keyFrameInterval, encoderProfile);
    }
}
