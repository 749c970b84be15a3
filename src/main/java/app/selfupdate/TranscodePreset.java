/*
 * Two fixed presets, each a maximum dimension, a bitrate and a key frame interval in seconds;
 * STANDARD has the smaller bound and the longer interval of the two.
 */
package app.selfupdate;

/** The size bound, bitrate and key frame interval (seconds) a transcode uses when the upload sets none. */
public enum TranscodePreset {
    STANDARD(1280, 2620000, 2),
    HIGH_QUALITY(1920, 6000000, 1);

    public final int maxDimension;
    public final int bitrate;
    public final int keyFrameInterval;

    TranscodePreset(int maxDimension, int bitrate, int keyFrameInterval) {
        this.maxDimension = maxDimension;
        this.bitrate = bitrate;
        this.keyFrameInterval = keyFrameInterval;
    }
}
