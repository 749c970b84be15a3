/*
 * Tracks one image load: its inputs are fixed at construction and its id comes from a shared
 * counter, while the listener, display size, origin, mount content and pending prefetch are public
 * and mutable. The running fetch, image handle, drawable and failure are package-private, written
 * by the pipeline code in this package and read from outside through synchronized getters.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One image load of a component: what it loads and for whom, its running fetch, the loaded image
 * and drawable, where it came from, the size it is shown at, and the content it is shown in.
 */
public class ImageLoadState implements ImageRequestKey {
    /**
     * Shared by all loads and starting at 1, so ids are unique in the process and never 0, even
     * when loads are created on several threads at once.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    public final Uri uri;
    public final ImageDecodeCallback decodeCallback;
    /** The component's image options (an ImageRequestOptions). */
    public final Object options;
    public final CallerContext callerContext;
    public final Object loggingContext;
    public final ImageRequest request;
    public ImageControllerListener listener;
    public int width;
    public int height;
    /**
     * Starts unknown and holds one of ImageLoader's ORIGIN_ constants once set.
     */
    public int origin = ImageLoader.ORIGIN_UNKNOWN;
    public FrescoMountContent mountContent;
    public Runnable pendingPrefetch;
    ImageDataSource fetch;
    BitmapRef image;
    Drawable drawable;
    Throwable failure;

    public ImageLoadState(Uri uri, ImageDecodeCallback decodeCallback, ImageRequestOptions options, CallerContext callerContext,
            Object loggingContext, ImageRequest request) {
        this.uri = uri;
        this.decodeCallback = decodeCallback;
        this.options = options;
        this.callerContext = callerContext;
        this.loggingContext = loggingContext;
        this.request = request;
    }

    public long getId() {
        return id;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        // null until an image handle is stored; the bitmap is read through that handle.
        return image == null ? null : (Bitmap) image.get();
    }

    /** The drawable shown for the loaded image, or null until it is loaded. */
    public synchronized Drawable getDrawable() {
        return drawable;
    }

    public synchronized Throwable getFailure() {
        return failure;
    }
}
