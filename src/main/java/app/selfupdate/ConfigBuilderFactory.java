/*
 * Passes an encoder config and an offline flag straight to ExtendedLiveStreamingConfigMapper,
 * which does all the mapping.
 */
package app.selfupdate;

/**
 * The mapper from a broadcast's streaming config to the streaming client's config, for the local
 * settings; an offline stream uses the low quality (adaptive) video.
 */
public final class ConfigBuilderFactory extends ExtendedLiveStreamingConfigMapper {
    public ConfigBuilderFactory(EncoderConfig config, boolean offline) {
        super(config, offline);
    }
}
