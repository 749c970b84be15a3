/*
 * Fans every image controller event out to a fixed list of listeners, in the order they were added
 * to the builder. create copies the builder's list, so the set of listeners is fixed once the
 * fan-out listener exists. Each callback passes its arguments through unchanged.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** The app-wide image listener: tells each plugged-in listener of every stage, in order. */
public final class ControllerListeners implements ImageControllerListener {
    private final List<ImageControllerListener> listeners;

    private ControllerListeners(List<ImageControllerListener> listeners) {
        this.listeners = listeners;
    }

    public static ImageControllerListener create(ControllerListenerBuilder builder) {
        return new ControllerListeners(new ArrayList<>(builder.listeners));
    }

    @Override
    public void onSubmit(long serial) {
        // Listeners are called one after another on the caller's thread; an exception from one
        // ends the loop, so the listeners after it miss that event.
        for (ImageControllerListener listener : listeners) {
            listener.onSubmit(serial);
        }
    }

    @Override
    public void onProgress(long serial, Object data) {
        for (ImageControllerListener listener : listeners) {
            listener.onProgress(serial, data);
        }
    }

    @Override
    public void onIntermediateImage(long serial, Drawable image) {
        for (ImageControllerListener listener : listeners) {
            listener.onIntermediateImage(serial, image);
        }
    }

    @Override
    public void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image) {
        for (ImageControllerListener listener : listeners) {
            listener.onSuccess(serial, bytes, cache, image);
        }
    }

    @Override
    public void onFailure(long serial, Drawable image, Throwable error) {
        for (ImageControllerListener listener : listeners) {
            listener.onFailure(serial, image, error);
        }
    }
}
