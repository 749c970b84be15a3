package app.selfupdate;

import android.graphics.drawable.Drawable;

/**
 * Told of each stage of an image load, by the load's serial number: submitted, progress, an
 * intermediate image, the final image (with its size in bytes and the cache it came from) or the
 * failure.
 */
public interface ImageControllerListener {
    void onSubmit(long serial);

    void onProgress(long serial, Object data);

    void onIntermediateImage(long serial, Drawable image);

    void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image);

    void onFailure(long serial, Drawable image, Throwable error);
}
