/*
 * run posts to the main looper's handler, where the cached image is applied to the task's target;
 * the target is cast to ImageView, so it must be one.
 */
package app.selfupdate;

import android.widget.ImageView;

/** Shows a loaded map image again once the bytes that were pending for it have come. */
public final class DeferredApply extends Dispatchable {
    public final BitmapReadyTask ready;

    public DeferredApply(BitmapReadyTask ready) {
        this.ready = ready;
    }

    @Override
    public void run() {
        MainLooper.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready.task.cache.applyTo(ready.drawable, (ImageView) ready.task.target);
            }
        });
    }
}
