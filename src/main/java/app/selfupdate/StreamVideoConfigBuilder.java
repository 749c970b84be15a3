/*
 * Holds mutable video settings for making a StreamVideoConfig. Starting from an existing config
 * copies all six values, so a caller can change, say, only bitRate and build a new config while
 * the first stays as it was.
 */
package app.selfupdate;

/**
 * Builds a {@link StreamVideoConfig}, empty or starting from another one.
 */
public final class StreamVideoConfigBuilder {
    public int width;
    public int height;
    public int bitRate;
    public int fps;
    public String profile;
    public int iFrameInterval;

    public StreamVideoConfigBuilder() {
    }

    public StreamVideoConfigBuilder(StreamVideoConfig config) {
        this.width = config.width;
        this.height = config.height;
        this.bitRate = config.bitRate;
        this.fps = config.fps;
        this.profile = config.profile;
        this.iFrameInterval = config.iFrameInterval;
    }
}
