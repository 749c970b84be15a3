/*
 * setPhoto stores the params and index, points the shared touch controller at the photo's starting
 * pitch, yaw and field of view, and requests any prefetch images. loadMedia then shows the loading
 * ring and fetches the flat image, handing the result subscriber the index current at request
 * time. reset and refresh are the hooks for a finished load and for new pixels. Touch handling
 * keeps the last pointer position and the down time between events, so each move turns the camera
 * by its delta.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.concurrent.Executor;

/**
 * A photo view that loads its photo: the photo at an index of a gallery, its flat media (a result
 * for an index the view has moved away from is dropped), the images to fetch ahead, and its
 * periodic check. Drags turn its camera.
 */
public abstract class PhotoViewBase extends PhotoViewCore {
    public PeriodicTaskBase loadTask;
    public int currentIndex;
    /**
     * Down time of the gesture being tracked; -1 before any event, so the very first move can
     * never match it.
     */
    private long gesture = -1;
    private float lastX;
    private float lastY;

    protected PhotoViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPhoto(SphericalPhotoParams photo, CallerContext callerContext, String animationType, Integer index, PrefetchGeometry prefetch) {
        this.params = photo;
        // A null index means the first photo of the gallery.
        this.currentIndex = index == null ? 0 : index;
        touchController.setPitchYaw((float) photo.A01, photo.B53());
        touchController.setFov(photo.B4s());
        // Prefetch images are only requested here; this view keeps none of their results.
        if (prefetch != null) {
            ImageFetcher fetcher = ImageFetcherProvider.getInstance();
            for (android.net.Uri uri : prefetch.uris) {
                fetcher.fetch(ImageFetchRequestBuilder.newBuilderWithSource(uri).build(), callerContext);
            }
        }
    }

    /** Loads the media for the current index into the flat image. */
    public void loadMedia(PhotoSource source, CallerContext callerContext) {
        loadingOverlay.show();
        Executor main = ExecutorHolder.getDefault();
        // The subscriber gets this view and the index as it is now, and runs on ExecutorHolder's
        // default executor.
        ImageFetcherProvider.getInstance().fetch(ImageFetchRequestBuilder.newBuilderWithSource(source.uri).build(), callerContext)
                .subscribe(new ResultSubscriber(this, currentIndex), main);
    }

    @Override
    public void loadFromUrl(PhotoSource source, CallerContext callerContext) {
        loadMedia(source, callerContext);
    }

    /** The key its viewing state is kept under: the photo's id. */
    public String getPhotoKey() {
        return params == null ? null : params.A0L;
    }

    /** A load has ended: the loading ring and placeholder go, and a lifecycle view is ready to play. */
    public void reset() {
        loadingOverlay.stop();
        placeholder.setVisibility(GONE);
        // Only a view that also implements the lifecycle interface is told it can play; any other
        // view just loses the ring and placeholder.
        if (this instanceof PhotoViewLifecycle) {
            ((PhotoViewLifecycle) this).onReadyToPlay();
        }
    }

    /** Redraws what the photo shows, after new pixels came in. */
    public void refresh() {
        invalidate();
    }

    /**
     * Drags turn the camera. A gesture whose down another handler took starts at its first move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Up, cancel and pointer events pass to the base class unchanged.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        // A move drags only when its down time matches the stored gesture: a down at (100, 200)
        // then a move to (110, 190) drags by (10, -10) against the view height. If another handler
        // took the down, the first move only records its position and the next move drags.
        if (action == MotionEvent.ACTION_MOVE && gesture == event.getDownTime()) {
            touchController.drag(event.getX() - lastX, event.getY() - lastY, getHeight());
        }
        // Recorded for downs and moves alike, so each drag is measured from the previous event,
        // not from the down.
        gesture = event.getDownTime();
        lastX = event.getX();
        lastY = event.getY();
        // Consuming the down is what makes Android send this view the moves that follow.
        return true;
    }
}
