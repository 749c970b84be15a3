/*
 * Immutable message that carries a finished image load: the task that loaded it, the resulting
 * drawable and the request it answered, all fixed at construction.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** A loaded map image, shown on the main thread by the load's cache. */
public final class BitmapReadyTask extends Dispatchable {
    public final ImageLoadTask task;
    public final Drawable drawable;
    public final Object request;

    public BitmapReadyTask(ImageLoadTask task, Drawable drawable, Object request) {
        this.task = task;
        this.drawable = drawable;
        this.request = request;
    }
}
