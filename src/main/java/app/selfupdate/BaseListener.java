/*
 * Every stage callback is abstract, so each subclass must handle all five stages; the serial
 * number passed to each ties together the callbacks of one load.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/**
 * An image controller listener told of each stage of one image load, by the load's serial number:
 * submitted, progress, an intermediate image, the final image (with its size in bytes and the
 * cache it came from) or the failure.
 */
public abstract class BaseListener implements ImageControllerListener {
    public abstract void onSubmit(long serial);

    public abstract void onProgress(long serial, Object data);

    public abstract void onIntermediateImage(long serial, Drawable image);

    public abstract void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image);

    public abstract void onFailure(long serial, Drawable image, Throwable error);
}
