/*
 * Builds its VideoSizeLimits from the caller's maximum size, enabled flag, bitrate, frame rate and
 * key frame interval, passing -1 and false for the remaining two arguments.
 */
package app.selfupdate;

// HardwareEncoderConfig — codec configuration built from explicit size limits.
public final class HardwareEncoderConfig extends OutputSizeCalculator {

    public VideoSizeLimits sizeLimits;

    public HardwareEncoderConfig(final int maxWidth, final int maxHeight, final boolean enabled, final int bitrate,
            final int frameRate, final int keyFrameInterval) {
        this.sizeLimits = new VideoSizeLimits(maxWidth, maxHeight, enabled, bitrate, frameRate, -1, keyFrameInterval, false);
    }
}
