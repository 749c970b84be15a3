/*
 * Collects request settings in public fields that callers assign directly. build then hands the
 * builder itself to the ImageRequest constructor, which reads every field at that moment. The four
 * static factories are identical, each making a fresh builder for the URI. Defaults are using
 * every cache, a full fetch and high priority.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.function.UnaryOperator;

/**
 * Collects the settings of an {@link ImageRequest}. The resize size and the decode options are
 * each set under two names by the code (resizeOptions or mResizeOptions, decodeOptions or
 * imageOptions); the first name wins when both are set.
 */
public final class ImageRequestBuilder {
    public final Uri uri;
    public ResizeOptions resizeOptions;
    public ResizeOptions mResizeOptions;
    public RotationOptions rotationOptions;
    public ImageDecodeOptions decodeOptions;
    public ImageDecodeOptions imageOptions;
    public int cacheMode = ImageRequest.CACHE_ALL;
    public boolean progressiveRendering;
    public int requestLevel = ImageRequest.FULL_FETCH;
    public UnaryOperator<Bitmap> postprocessor;
    public String sourceTag;
    public RequestPriority priority = RequestPriority.HIGH;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder newBuilder(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder of(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder fromUri(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /** setAutoRotateEnabled: turns the image upright by its EXIF orientation, or not at all. */
    public ImageRequestBuilder A03(boolean autoRotate) {
        // true asks for rotation by the image's orientation; false forces a rotation of 0, so the
        // image is never turned.
        this.rotationOptions = autoRotate ? RotationOptions.autoRotate() : RotationOptions.forceRotation(0);
        return this;
    }

    public ImageRequest build() {
        // Reassigning builder fields after this call leaves the built request unchanged, because
        // the request copies each field when it is constructed.
        return new ImageRequest(this);
    }
}
