/*
 * Shows an image in one of two ways: through an ImageController, attached and detached along with
 * the window, or through a direct fetch from the image loader. The two ways do not coordinate.
 * setImage leaves any controller in place, so an attached controller can still set its own image
 * later. The hierarchy is only stored and returned here.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.facebook.common.callercontext.CallerContext;

/**
 * Image view fed by the image pipeline: an image controller (or a request / URI) says what to
 * show, and loads it while the view is attached to a window; the hierarchy describes placeholder
 * and scaling.
 */
public class IconView extends BaseImageView implements ControllerImageView, ImageRequestView {
    private Object hierarchy;
    private ImageController controller;
    /**
     * Holds the latest object passed to setImage; pending fetches compare against it by identity
     * to drop stale results.
     */
    private Object request;

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(Object hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public ImageController getController() {
        return controller;
    }

    @Override
    public void setController(ImageController controller) {
        // The old controller is detached first, which clears its view reference so its late
        // results are no longer applied to this view.
        if (this.controller != null) {
            this.controller.onDetach();
        }
        this.controller = controller;
        // While the view is detached, only the reference is stored; onAttachedToWindow attaches
        // the controller later.
        if (controller != null && isAttachedToWindow()) {
            controller.onAttach(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A controller set while the view was detached starts showing its image from here.
        if (controller != null) {
            controller.onAttach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller drops this view before the superclass finishes detaching it.
        if (controller != null) {
            controller.onDetach();
        }
        super.onDetachedFromWindow();
    }

    /** Shows the image at the URI. */
    public void setImageUri(Uri uri, CallerContext callerContext) {
        setImageURI(uri);
    }

    /**
     * Shows the image the request names: an image request is fetched through the image loader
     * (service 41222) and shown once decoded, unless another request replaced it meanwhile.
     */
    public void setImage(Object imageRequest, CallerContext callerContext) {
        // The request is recorded before the type check. Even a non-request object therefore
        // replaces the pending request, so any earlier fetch's result is dropped; nothing is
        // loaded for it, and the current image stays.
        this.request = imageRequest;
        if (!(imageRequest instanceof ImageRequest)) {
            return;
        }
        // The loader is looked up again on every call.
        ImageDataSource fetch = ((ImageFetcher) ServiceLocator.lookup(-1, 41222, ServiceLocator.get(getContext())))
                .fetchDecodedImage(imageRequest, callerContext);
        fetch.subscribe(new BaseImageSubscriber() {
            @Override
            public void onSuccess(BitmapRef result) {
                // Example: setImage(A), then setImage(B) before A decodes. A's callback sees
                // request == B and skips, so only B's bitmap is shown.
                if (request == imageRequest && result != null) {
                    setImageBitmap((android.graphics.Bitmap) result.get());
                }
                // The fetch is closed on success whether or not the result was shown, just as it
                // is on failure.
                fetch.close();
            }

            @Override
            public void onFailure(ImageDataSource dataSource) {
                fetch.close();
            }
        }, DefaultExecutorProvider.get());
    }

    @Override
    public void setImageRequest(Object imageRequest) {
        // Passes a null caller context.
        setImage(imageRequest, null);
    }
}
