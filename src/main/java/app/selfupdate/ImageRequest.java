/*
 * Holds one image request whose fields are copied from an ImageRequestBuilder when it is
 * constructed and never change afterwards. Where the builder has two fields for one setting, the
 * primary field is used and the alias only fills in when the primary is null. equals and hashCode
 * cover every field. decodedCacheKey covers only the URI and the bitmap-shaping options, so
 * requests that differ only in priority, cache mode, request level, source tag or progressive
 * rendering share one decoded cache key.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * One image to fetch: where from, how to decode, turn and size it, how far the fetch may go
 * (caches only or the network) and with what priority. Two requests with the same settings are
 * equal, so a request can key a cache.
 */
public final class ImageRequest {
    /** Fetch from any source, the network included. */
    public static final int FULL_FETCH = 0;
    /** Answer from the memory or disk cache only. */
    public static final int DISK_CACHE = 1;
    /** Answer from the decoded image cache only. */
    public static final int BITMAP_MEMORY_CACHE = 2;

    /** Use every cache. */
    public static final int CACHE_ALL = 0;
    /** Bypass the memory caches, keep the disk cache. */
    public static final int CACHE_DISK_ONLY = 1;
    /** Bypass every cache. */
    public static final int CACHE_NONE = 2;

    public final Uri uri;
    public final ResizeOptions resizeOptions;
    public final RotationOptions rotationOptions;
    public final ImageDecodeOptions decodeOptions;
    public final int cacheMode;
    public final boolean progressiveRendering;
    public final int requestLevel;
    public final UnaryOperator<Bitmap> postprocessor;
    public final String sourceTag;
    public final RequestPriority priority;

    ImageRequest(ImageRequestBuilder builder) {
        this.uri = builder.uri;
        // Both set means resizeOptions is used; mResizeOptions counts only when resizeOptions is
        // null.
        this.resizeOptions = builder.resizeOptions != null ? builder.resizeOptions : builder.mResizeOptions;
        this.rotationOptions = builder.rotationOptions;
        // Same rule as the resize size: decodeOptions wins, and imageOptions is read only when
        // decodeOptions is null.
        this.decodeOptions = builder.decodeOptions != null ? builder.decodeOptions : builder.imageOptions;
        this.cacheMode = builder.cacheMode;
        this.progressiveRendering = builder.progressiveRendering;
        this.requestLevel = builder.requestLevel;
        this.postprocessor = builder.postprocessor;
        this.sourceTag = builder.sourceTag;
        this.priority = builder.priority;
    }

    /** What the decoded image is cached under: the source and everything that shapes the bitmap. */
    public String decodedCacheKey() {
        // String concatenation turns a null uri into "null", so a request without a URI still gets
        // a key.
        return uri + "|" + Objects.hash(resizeOptions, rotationOptions, decodeOptions, postprocessor);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageRequest)) {
            return false;
        }
        ImageRequest that = (ImageRequest) other;
        return Objects.equals(uri, that.uri) && Objects.equals(resizeOptions, that.resizeOptions)
                && Objects.equals(rotationOptions, that.rotationOptions)
                && Objects.equals(decodeOptions, that.decodeOptions) && cacheMode == that.cacheMode
                && progressiveRendering == that.progressiveRendering && requestLevel == that.requestLevel
                && Objects.equals(postprocessor, that.postprocessor) && Objects.equals(sourceTag, that.sourceTag)
                && priority == that.priority;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal requests land in the same hash
        // bucket, which a cache key needs.
        return Objects.hash(uri, resizeOptions, rotationOptions, decodeOptions, cacheMode, progressiveRendering,
                requestLevel, postprocessor, sourceTag, priority);
    }

    @Override
    public String toString() {
        // Prints only the URI, so two unequal requests for the same image print alike.
        return "ImageRequest{" + uri + "}";
    }
}
