/*
 * Per-view load state that callers read and write directly. The only behaviour here is putting a
 * drawable into a view.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The map image loads of one view: the load it waits for now (a newer load replaces it) and the
 * bytes still pending for it.
 */
public final class ImageCache {
    /**
     * Volatile, so a replacement written on one thread is seen by the others.
     */
    public volatile Object currentTarget;
    /**
     * A plain int with no locking here.
     */
    public int pendingBytes;

    /**
     * Sets the drawable without checking currentTarget, so the caller decides whether the load is
     * still current.
     */
    public void applyTo(Drawable drawable, ImageView view) {
        view.setImageDrawable(drawable);
    }
}
