/*
 * Supplies fixed capture, audio and cache settings for VideoCaptureConfig without reading any
 * outside store. Only the encoding profile varies, and it depends on the running Android API
 * level.
 */
package app.selfupdate;

import android.os.Build;

import java.util.List;

/**
 * Fixed values for {@link VideoCaptureConfig} configs.
 */
public final class DefaultVideoConfig implements VideoCaptureConfig {
  @Override
  public String getEncodingProfile() {
    // From API 24 (Nougat) upward the profile is "baseline"; on older devices it is "high".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return "baseline";
    } else {
      return "high";
    }
  }

  @Override
  public int getAudioBufferMultiplier() {
    return 10;
  }

  @Override
  public int getBufferSizeInSamples() {
    return 2048;
  }

  @Override
  public int getSampleRate() {
    return 44100;
  }

  @Override
  public int getBundleCacheSizeInMb() {
    return 100;
  }

  @Override
  public int getEffectCacheSizeInMb() {
    return 100;
  }

  @Override
  public float getExposureBias() {
    return 1.0f;
  }

  @Override
  public int getRemoteAssetCacheSizeInMb() {
    return 100;
  }

  @Override
  public Resolution pickPreviewSize(
      Resolution defaultPreviewSize,
      List supportedPreviewSizes) {
    // The supported-size list is not consulted, so the caller's default preview size is returned
    // unchanged.
    return defaultPreviewSize;
  }

  @Override
  public boolean useExposureBias() {
    return false;
  }
}
