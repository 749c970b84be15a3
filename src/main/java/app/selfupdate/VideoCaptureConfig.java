/*
 * Read-only interface whose cache sizes are in megabytes, as their names show; pickPreviewSize
 * receives a default size and the device's supported sizes, given as a raw List with no element
 * type.
 */
package app.selfupdate;

import java.util.List;

/**
 * The camera and audio capture settings of video recording: encoding profile, audio buffer, sample
 * rate, effect and asset cache sizes, exposure bias and the preview size.
 */
public interface VideoCaptureConfig {
    String getEncodingProfile();

    int getAudioBufferMultiplier();

    int getBufferSizeInSamples();

    int getSampleRate();

    int getBundleCacheSizeInMb();

    int getEffectCacheSizeInMb();

    float getExposureBias();

    int getRemoteAssetCacheSizeInMb();

    /** The preview size to use, from the device's supported sizes. */
    Resolution pickPreviewSize(Resolution defaultPreviewSize, List supportedPreviewSizes);

    boolean useExposureBias();
}
