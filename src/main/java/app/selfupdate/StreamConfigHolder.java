/*
 * Copies an EncoderConfig's video and audio values into two immutable groups when the holder is
 * made. Each getter is called exactly once, so later changes to the EncoderConfig do not reach a
 * holder already built; of and from build the same thing.
 */
package app.selfupdate;

/**
 * The video and audio settings a stream is recorded on the device with, from the local settings.
 */
public final class StreamConfigHolder {
    /** The recorded video's settings. */
    public static final class VideoConfig {
        public final int width;
        public final int height;
        public final int bitrate;
        public final int fps;
        public final String profile;
        public final int keyframeInterval;

        /**
         * Each value is read from the config once and kept as a final field.
         */
        VideoConfig(EncoderConfig config) {
            this.width = config.getVideoWidth();
            this.height = config.getVideoHeight();
            this.bitrate = config.getVideoBitrate();
            this.fps = config.getVideoFps();
            this.profile = config.getVideoProfile();
            this.keyframeInterval = config.getKeyFrameInterval();
        }
    }

    /** The recorded audio's settings. */
    public static final class AudioConfig {
        public final int sampleRate;
        public final int channels;

        /**
         * Reads only the sample rate and channel count; the config's video values stay in
         * VideoConfig.
         */
        AudioConfig(EncoderConfig config) {
            this.sampleRate = config.getAudioSampleRate();
            this.channels = config.getAudioChannels();
        }
    }

    public final VideoConfig videoConfig;
    public final AudioConfig audioConfig;

    private StreamConfigHolder(EncoderConfig config) {
        this.videoConfig = new VideoConfig(config);
        this.audioConfig = new AudioConfig(config);
    }

    public static StreamConfigHolder of(EncoderConfig config) {
        return new StreamConfigHolder(config);
    }

    public static StreamConfigHolder from(EncoderConfig config) {
        // Same as of; both return a new holder on every call, never a shared one.
        return of(config);
    }
}
