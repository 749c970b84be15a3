/*
 * Loads one image request through an ImageFetcher and shows it in whichever ImageView it is
 * attached to. Results for views it has since left are dropped. The fetch is made once and shared
 * by every attach, and its callbacks are posted to the main looper. release ends the controller's
 * work by detaching it and closing the fetch.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.common.callercontext.CallerContext;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The image pipeline's controller for one image view: which image it loads and where from. Its
 * fetch starts when its data source is first asked for, at the latest when the view it is set on
 * is attached to a window; the view then shows the placeholder of its hierarchy, and the image
 * once it is decoded, and the listener is told (with the image as an Animatable) or told of the
 * failure. With tracking params asking for it, each image set is logged with its tracking data
 * and the controller's extras.
 */
public class ImageController {
    /**
     * Shared by all controllers. incrementAndGet starts at 1, so ids run controller_1,
     * controller_2 and so on, each distinct.
     */
    private static final AtomicInteger IDS = new AtomicInteger();
    private final String id = "controller_" + IDS.incrementAndGet();
    private final ImageFetcher fetcher;
    private final Object request;
    private final CallerContext callerContext;
    private final ImageLoadListener listener;
    private final Object hierarchy;
    private final TrackingParams tracking;
    private final Map extras;
    private ImageDataSource dataSource;
    private ImageView view;

    ImageController(ImageFetcher fetcher, Object request, CallerContext callerContext, ImageLoadListener listener, Object hierarchy, TrackingParams tracking, Map extras) {
        this.fetcher = fetcher;
        this.request = request;
        this.callerContext = callerContext;
        this.listener = listener;
        this.hierarchy = hierarchy;
        this.tracking = tracking;
        this.extras = extras;
    }

    /** The fetch of the image, started on first use. */
    public synchronized ImageDataSource getDataSource() {
        if (dataSource == null) {
            dataSource = fetcher.fetchDecodedImage(request, callerContext);
        }
        return dataSource;
    }

    /** Shows the image in the view once loaded. */
    public void onAttach(ImageView imageView) {
        // Attaching again to the current view is ignored, which prevents a second subscription. A
        // different view replaces the old one and subscribes anew to the same source.
        if (view == imageView) {
            return;
        }
        view = imageView;
        if (hierarchy instanceof ImageHierarchy) {
            ImageHierarchy shown = (ImageHierarchy) hierarchy;
            // FIT_XY and CENTER_CROP map to their ImageView namesakes; any other value, null
            // included, gives FIT_CENTER. A hierarchy of any other type changes nothing.
            imageView.setScaleType(shown.scaleType == ScaleTypes.FIT_XY ? ImageView.ScaleType.FIT_XY
                    : shown.scaleType == ScaleTypes.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            if (shown.placeholder != null) {
                imageView.setImageDrawable(shown.placeholder);
            }
        }
        // Callbacks are posted to the main looper, so setImage and the failure report run on the
        // main thread.
        Handler main = new Handler(Looper.getMainLooper());
        getDataSource().subscribe(new BaseImageSubscriber() {
            @Override
            public void onSuccess(BitmapRef result) {
                setImage(imageView, result);
            }

            @Override
            public void onFailure(ImageDataSource source) {
                // The failure is reported only while this view is still the attached one and a
                // listener exists.
                if (view == imageView && listener != null) {
                    listener.onLoadFailure(id, new IOException(((DownloadResult) source).getErrorMessage()));
                }
            }
        }, main::post);
    }

    /** The view no longer shows this controller's image. */
    public void onDetach() {
        // Clearing view makes pending callbacks for the old view drop their result.
        view = null;
    }

    /** Lets go of the fetch and its image. */
    public void release() {
        onDetach();
        ImageDataSource source;
        // Reads the source under the same lock as getDataSource, then closes it outside the lock.
        synchronized (this) {
            source = dataSource;
        }
        if (source != null) {
            source.close();
        }
    }

    private void setImage(ImageView imageView, BitmapRef result) {
        // When there is no result, or the result is for a view this controller has left, the
        // result goes to BitmapRef.close and nothing is shown.
        if (result == null || view != imageView) {
            BitmapRef.close(result);
            return;
        }
        ImageDrawable image = (ImageDrawable) result.get();
        // The reference is closed once the drawable is taken out; the view keeps the drawable.
        result.close();
        imageView.setImageDrawable(image);
        // Logged only when the tracking params have logImpression set. The extras are added after
        // the four fixed fields.
        if (tracking != null && tracking.logImpression) {
            EventLogger event = new EventLogger("image_controller_image_set");
            event.putString("id", id);
            event.putString("type", tracking.trackingData.type);
            event.putString("text", tracking.trackingData.text);
            event.putString("uri", tracking.trackingData.imageUri);
            if (extras != null) {
                event.params.putAll(extras);
            }
            event.log();
        }
        if (listener != null) {
            // The listener receives the id, then the same drawable twice.
            listener.onFinalImageSet(id, image, image);
        }
    }
}
