/*
 * Holds a live stream's video settings, copied from a builder when the object is made, so later
 * changes to that builder do not reach it.
 */
package app.selfupdate;

/**
 * The video a live stream sends: size, bit rate, frame rate, encoder profile ("high" or
 * "baseline") and seconds between key frames. Made from a {@link StreamVideoConfigBuilder}.
 */
public final class StreamVideoConfig {
    public final int width;
    public final int height;
    public final int bitRate;
    public final int fps;
    public final String profile;
    public final int iFrameInterval;

    public StreamVideoConfig(StreamVideoConfigBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.bitRate = builder.bitRate;
        this.fps = builder.fps;
        this.profile = builder.profile;
        this.iFrameInterval = builder.iFrameInterval;
    }
}
