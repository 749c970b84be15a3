/*
 * Reads two integer transcode settings from the config reader found through the service locator,
 * each with a fallback when unset: 0 for the key frame interval and -1 for the encoder profile.
 */
package app.selfupdate;

/**
 * Config of video transcodes: a key frame interval that replaces the preset's (0 or less keeps
 * it) and the encoder profile (-1 lets the encoder choose).
 */
public final class TranscodeSettings {
    public static final long KEY_FRAME_INTERVAL = 570663715211934L;
    public static final long ENCODER_PROFILE = 570663715277471L;
    private final ConfigReader config;

    public TranscodeSettings(Injector injector) {
        this.config = (ConfigReader) ServiceLocator.lookup(-1, 9875, injector);
    }

    public int getKeyFrameIntervalOverride() {
        return config.getInt(KEY_FRAME_INTERVAL, 0);
    }

    public int getEncoderProfile() {
        return config.getInt(ENCODER_PROFILE, -1);
    }
}
