/*
 * Copies the builder's four fields once, at construction, so later changes to the builder do not
 * affect this config. No values are checked.
 */
package app.selfupdate;

/**
 * The audio a live stream sends: sample rate, channels, bit rate and encoder profile. Made from an
 * {@link AudioConfigBuilder}.
 */
public final class AudioConfig2 {
    public final int sampleRate;
    public final int channels;
    public final int bitRate;
    public final int encoderProfile;

    public AudioConfig2(AudioConfigBuilder builder) {
        this.sampleRate = builder.sampleRate;
        this.channels = builder.channels;
        this.bitRate = builder.bitRate;
        this.encoderProfile = builder.encoderProfile;
    }
}
