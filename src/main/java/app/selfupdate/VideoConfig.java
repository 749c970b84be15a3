/*
 * Reads video capture, audio and cache settings from a ContextualDataSource. Each getter fetches a
 * parameter group by key and pulls one named field, falling back to the same defaults
 * DefaultVideoConfig hardcodes. Three playback flags are read once from AppConfigStore at
 * construction.
 */
package app.selfupdate;

import java.util.List;

/**
 * Video capture config read from a {@link ContextualDataSource}.
 */
public final class VideoConfig implements VideoCaptureConfig {
  private final ContextualDataSource configReader;
  /** Whether a player that starts pauses every other playing player (exclusive playback). */
  public final boolean pauseAllOnPlay;
  /** Whether player stalls are logged off the caller's thread. */
  public final boolean asyncStallLogging;
  /** Whether the player type is logged with the autoplay-displayed event. */
  public final boolean logPlayerOnDisplay;

  public VideoConfig(Injector injector) {
    this.configReader = ContextualDataSources.fromInjector(injector);
    // The flags are stored in final fields, so this instance keeps the values seen at
    // construction.
    this.pauseAllOnPlay = AppConfigStore.getInstance().isEnabledFlag("video_pause_all_on_play");
    this.asyncStallLogging = AppConfigStore.getInstance().isEnabledFlag("video_async_stall_logging");
    this.logPlayerOnDisplay = AppConfigStore.getInstance().isEnabledFlag("video_log_player_on_display");
  }

  @Override
  public int getAudioBufferMultiplier() {
    // The stored long is narrowed with an int cast, so a value outside the int range wraps instead
    // of failing.
    return (int) configReader.getParams(847414227370400L).getLong("audioBufferMultiplier", 10);
  }

  @Override
  public int getBufferSizeInSamples() {
    return (int) configReader.getParams(847414227632548L).getLong("buffer_size_in_samples", 2048);
  }

  @Override
  public int getSampleRate() {
    return (int) configReader.getParams(847414227698085L).getLong("sample_rate", 44100);
  }

  @Override
  public int getBundleCacheSizeInMb() {
    // The bundle, effect and remote-asset cache sizes share one parameter group and differ only by
    // field name.
    return (int) configReader.getParams(844777117450271L).getLong("bundle_cache_size_in_mb", 100);
  }

  @Override
  public int getEffectCacheSizeInMb() {
    return (int) configReader.getParams(844777117450271L).getLong("effect_cache_size_in_mb", 100);
  }

  @Override
  public String getEncodingProfile() {
    ConfigValue profile =
        ConfigParams.lookup(
            configReader.getParams(847414227435937L),
            "encodingProfile");
    // A missing encodingProfile yields "high"; a present value is used through its toString().
    return profile == null
         ? "high"
         : profile.toString();
  }

  @Override
  public float getExposureBias() {
    // The double is narrowed to float. It comes from the same parameter group that useExposureBias
    // reads.
    return (float) configReader.getParams(847414227501474L).getDouble("exposureBias", 1);

  }

  @Override
  public int getRemoteAssetCacheSizeInMb() {
    return (int) configReader.getParams(844777117450271L).getLong("remote_asset_cache_size_in_mb", 100);
  }

  @Override
  public Resolution pickPreviewSize(Resolution defaultPreviewSize, List supportedPreviewSizes) {
    ConfigParams previewSize = configReader.getParams(847414227567011L);
    // Width and height both default to 0.
    int width = (int) previewSize.getLong("width", 0);
    int height = (int) previewSize.getLong("height", 0);

    // A zero in either dimension means no override is configured.
    if (width == 0 || height == 0) {
      return defaultPreviewSize;
    } else {
      Resolution cameraPreviewResolution = new Resolution(width, height);
      // The configured size wins only if the supported list holds an equal Resolution. For
      // example, a configured 1280x720 that is missing from the list falls through to the default.
      if (supportedPreviewSizes.contains(cameraPreviewResolution)) {
        return cameraPreviewResolution;
      }
    }
    return defaultPreviewSize;
  }

  @Override
  public boolean useExposureBias() {
    return configReader.getParams(847414227501474L).getBoolean("useExposureBias", false);
  }
}
