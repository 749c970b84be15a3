/*
 * Turns a URI plus a request configuration into an ImageRequest. It copies the cache mode, resize,
 * rotation, progressive rendering and postprocessor settings, and picks decode options for
 * rounding, bitmap config or color space. Rounding decode options are built once per factory, one
 * set for circular and one for non-circular, and reused across requests.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageRequestFactory {
    /**
     * Cached non-circular rounding options, created on first need under the instance lock.
     */
    public ImageDecodeOptions defaultOptions;
    public final ExperimentConfigBase config;
    /**
     * Cached circular rounding options, also created lazily under the instance lock.
     */
    public ImageDecodeOptions roundedOptions;

    public ImageRequestFactory(ExperimentConfigBase config) {
        this.config = config;
    }

    public final ImageRequest buildRequest(Uri uri, RequestConfig requestConfig) {
        ImageDecodeOptions imageDecodeOptions;
        ColorSpaceConfig colorSpace;
        // A null URI yields no builder, and the method returns null without reading requestConfig.
        ImageRequestBuilder builder = uri == null ? null : ImageRequestBuilder.newBuilder(uri);
        if (builder != null) {
            // The base class field is hidden by RequestConfig's own field of the same name
            builder.cacheMode = ((RequestOptionsImpl) requestConfig).cacheMode;
            // Decode-time rounding needs the config switch, the build flag and the request's
            // decodeRounded flag all set.
            if (this.config.isRoundingEnabled() && BuildFlags.ROUNDING_ENABLED) {
                RoundingOptions roundingOptions = requestConfig.roundingOptions;
                if (roundingOptions != null && roundingOptions.decodeRounded) {
                    boolean circular = roundingOptions.circular;
                    // The lock stops two threads from building the same cached options twice.
                    // fastRounding is read on every call but used only when the options are first
                    // built, so later changes to useFastRounding do not affect options already
                    // cached.
                    synchronized (this) {
                        boolean fastRounding = this.config.useFastRounding();
                        if (circular) {
                            if (this.roundedOptions == null) {
                                ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = new ImageDecodeOptionsBuilder();
                                imageDecodeOptionsBuilder.bitmapTransformation = new RoundingTransformation(true, fastRounding);
                                this.roundedOptions = imageDecodeOptionsBuilder.build();
                            }
                            imageDecodeOptions = this.roundedOptions;
                        } else {
                            if (this.defaultOptions == null) {
                                ImageDecodeOptionsBuilder imageDecodeOptionsBuilder2 = new ImageDecodeOptionsBuilder();
                                imageDecodeOptionsBuilder2.bitmapTransformation = new RoundingTransformation(false, fastRounding);
                                this.defaultOptions = imageDecodeOptionsBuilder2.build();
                            }
                            imageDecodeOptions = this.defaultOptions;
                        }
                    }
                    builder.decodeOptions = imageDecodeOptions;
                }
            }
            ResizeOptions resizeOptions = requestConfig.resizeOptions;
            if (resizeOptions != null) {
                builder.resizeOptions = resizeOptions;
            }
            RotationOptions rotationOptions = requestConfig.rotationOptions;
            if (rotationOptions != null) {
                builder.rotationOptions = rotationOptions;
            }
            Bitmap.Config config = requestConfig.bitmapConfig;
            if (config != null) {
                // A bitmap config is applied only when neither rounding options nor a
                // postprocessor are set; otherwise it is dropped with a warning, and any rounding
                // decode options set above stay.
                if (requestConfig.roundingOptions == null && requestConfig.postprocessor == null) {
                    ImageDecodeOptionsBuilder imageDecodeOptionsBuilder3 = new ImageDecodeOptionsBuilder();
                    imageDecodeOptionsBuilder3.bitmapConfig = config;
                    ImageDecodeOptions imageDecodeOptions2 = requestConfig.decodeOptions;
                    // The color space is carried over from the request's decode options, so
                    // setting a bitmap config does not lose it.
                    imageDecodeOptionsBuilder3.colorSpace = imageDecodeOptions2 != null ? imageDecodeOptions2.colorSpace : null;
                    builder.decodeOptions = imageDecodeOptionsBuilder3.build();
                } else {
                    DebugLog.warn("ImagePipelineUtils", "Trying to use bitmap config incompatible with rounding.");
                }
            } else {
                ImageDecodeOptions imageDecodeOptions3 = requestConfig.decodeOptions;
                // Without a bitmap config, a color space alone is enough to build decode options
                // that hold just that color space.
                if (imageDecodeOptions3 != null && (colorSpace = imageDecodeOptions3.colorSpace) != null) {
                    ImageDecodeOptionsBuilder imageDecodeOptionsBuilder4 = new ImageDecodeOptionsBuilder();
                    imageDecodeOptionsBuilder4.colorSpace = colorSpace;
                    builder.decodeOptions = imageDecodeOptionsBuilder4.build();
                }
            }
            builder.progressiveRendering = requestConfig.progressiveRendering;
            // The request level comes from the experiment config, not from the request
            // configuration.
            builder.requestLevel = this.config.getRequestLevel();
            builder.postprocessor = requestConfig.postprocessor;
        }
        if (builder != null) {
            return builder.build();
        }
        return null;
    }
}
