/*
 * Adds a memoizable flag to the inherited request settings and defines value equality over all of
 * them. Two option objects built with the same settings therefore compare and hash alike.
 */
package app.selfupdate;

import java.util.Objects;

/**
 * The image options a component hands to the pipeline. Memoizable options let the pipeline keep
 * the drawable it made for a request and hand it out again for the same request.
 */
public class ImageRequestOptions extends RequestConfig {
    public static final ImageRequestOptions DEFAULT = newBuilder().build();

    /**
     * Defaults to false, so the pipeline keeps no drawable unless a caller sets this.
     */
    public boolean memoizable;

    public static ComponentInfoBuilder newBuilder() {
        return new ComponentInfoBuilder();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageRequestOptions)) {
            return false;
        }
        ImageRequestOptions that = (ImageRequestOptions) other;
        // Compares memoizable and every inherited setting; plain fields use ==, and option objects
        // use Objects.equals, which treats two nulls as a match.
        return memoizable == that.memoizable && cacheMode == that.cacheMode
                && progressiveRendering == that.progressiveRendering && bitmapConfig == that.bitmapConfig
                && scaleType == that.scaleType && Objects.equals(roundingOptions, that.roundingOptions)
                && Objects.equals(resizeOptions, that.resizeOptions) && Objects.equals(rotationOptions, that.rotationOptions)
                && Objects.equals(postprocessor, that.postprocessor) && Objects.equals(decodeOptions, that.decodeOptions);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal options always hash alike.
        return Objects.hash(memoizable, cacheMode, progressiveRendering, bitmapConfig, scaleType, roundingOptions,
                resizeOptions, rotationOptions, postprocessor, decodeOptions);
    }
}
