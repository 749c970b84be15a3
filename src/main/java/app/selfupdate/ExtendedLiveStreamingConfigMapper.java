/*
 * Extends the base streaming-config mapping with a key frame override and a forced offline flag.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;

/**
 * Maps a streaming config as {@link LiveStreamingConfigMapper} does, then applies the local
 * settings: their key frame interval when they set one, and whether the stream starts offline.
 */
public class ExtendedLiveStreamingConfigMapper extends LiveStreamingConfigMapper {
    public final EncoderConfig config;
    public final boolean offline;

    public ExtendedLiveStreamingConfigMapper(EncoderConfig config, boolean offline) {
        // The same offline value also goes to the base mapper, along with the config's publish-URL
        // and high-profile settings.
        super(offline, config.isUsePublishUrl(), config.isHighProfileAllowed());
        this.config = config;
        this.offline = offline;
    }

    @Override
    public LiveStreamingConfig.Builder toLiveStreamingConfigBuilder(StreamingConfig streamingConfig) {
        LiveStreamingConfig.Builder builder = super.toLiveStreamingConfigBuilder(streamingConfig);
        // An interval of 0 or less keeps whatever the base mapper set.
        if (config.getKeyFrameInterval() > 0) {
            builder.setVideoKeyframeInterval(config.getKeyFrameInterval());
        }
        // Set unconditionally, so the builder's offline flag always equals the constructor's
        // value.
        builder.setOfflineStreaming(offline);
        return builder;
    }
}
