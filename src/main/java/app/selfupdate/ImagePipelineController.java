package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

/**
 * Loads the images of image components: a load state per image, started ahead, reused while the
 * image stays the same, shown in its mount content and released when no longer needed.
 */
public interface ImagePipelineController {
    /** A new load whose fetch starts now. */
    ImageLoadState createDataSource(Uri uri, ImageDecodeCallback decodeCallback, ImageRequestOptions options,
            CallerContext callerContext, Object loggingContext, ImageControllerListener listener);

    /** The previous load if it loads the same image, else a new one. */
    ImageLoadState requestImage(ImageLoadState previous, Uri uri, ImageDecodeCallback decodeCallback,
            ImageRequestOptions options, CallerContext callerContext, Object loggingContext, ImageControllerListener listener);

    /** Stops the load and lets go of its image. */
    void releaseImage(ImageLoadState state);

    /** Sets who hears of the load; the image goes to the load's mount content once it is there. */
    void setControllerListener(ImageLoadState state, ImageControllerListener listener);
}
