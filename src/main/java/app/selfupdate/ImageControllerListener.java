/*
 * Defines callbacks for the stages of one image load, each keyed by the load's serial number so
 * one listener shared by many loads can tell them apart; every method defaults to doing nothing,
 * so implementers override only the stages they use.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/**
 * Told of each stage of an image load, by the load's serial number: submitted, progress, an
 * intermediate image, the final image (with its size in bytes and the cache it came from) or the
 * failure. A listener takes the stages it needs; the others do nothing.
 */
public interface ImageControllerListener {
    default void onSubmit(long serial) {
    }

    default void onProgress(long serial, Object data) {
    }

    default void onIntermediateImage(long serial, Drawable image) {
    }

    default void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image) {
    }

    default void onFailure(long serial, Drawable image, Throwable error) {
    }
}
