/*
 * Four public mutable ints, all zero until set; nothing validates them.
 */
package app.selfupdate;

/**
 * Builds an {@link AudioConfig2}.
 */
public final class AudioConfigBuilder {
    public int sampleRate;
    public int channels;
    public int bitRate;
    public int encoderProfile;
}
