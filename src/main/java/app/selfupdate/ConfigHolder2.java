/*
 * Holds one EncoderConfig passed in at construction.
 */
package app.selfupdate;

public final class ConfigHolder2 {
    public final EncoderConfig encoderConfig;

    public ConfigHolder2(EncoderConfig encoderConfig) {
        this.encoderConfig = encoderConfig;
    }
}
