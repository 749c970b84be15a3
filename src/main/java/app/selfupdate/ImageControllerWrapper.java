/*
 * Decorates an ImagePipelineController by forwarding each of its four calls unchanged while
 * holding this wrapper's monitor, so no two calls through the same wrapper overlap; arguments and
 * results pass straight through and the wrapper keeps no state of its own.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

/** Runs the calls on the wrapped controller one at a time, whatever thread they come from. */
public final class ImageControllerWrapper implements ImagePipelineController {
    private final ImagePipelineController controller;

    public ImageControllerWrapper(ImagePipelineController controller) {
        this.controller = controller;
    }

    /**
     * The lock is held for the whole delegated call, so a slow create blocks releases and listener
     * changes from other threads until it returns.
     */
    @Override
    public synchronized ImageLoadState createDataSource(Uri uri, ImageDecodeCallback decodeCallback, ImageRequestOptions options,
            CallerContext callerContext, Object loggingContext, ImageControllerListener listener) {
        return controller.createDataSource(uri, decodeCallback, options, callerContext, loggingContext, listener);
    }

    @Override
    public synchronized ImageLoadState requestImage(ImageLoadState previous, Uri uri, ImageDecodeCallback decodeCallback,
            ImageRequestOptions options, CallerContext callerContext, Object loggingContext, ImageControllerListener listener) {
        return controller.requestImage(previous, uri, decodeCallback, options, callerContext, loggingContext, listener);
    }

    /**
     * Calls made on the wrapped controller directly, not through this wrapper, are not serialized
     * with these.
     */
    @Override
    public synchronized void releaseImage(ImageLoadState state) {
        controller.releaseImage(state);
    }

    @Override
    public synchronized void setControllerListener(ImageLoadState state, ImageControllerListener listener) {
        controller.setControllerListener(state, listener);
    }
}
