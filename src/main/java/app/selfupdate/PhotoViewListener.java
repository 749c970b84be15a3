/*
 * It has a single method, so a lambda can serve as a listener.
 */
package app.selfupdate;

import android.view.MotionEvent;

/**
 * Told of the taps on a photo view, with its viewport at the time.
 */
public interface PhotoViewListener {
    void onTap(MotionEvent event, Viewport viewport);
}
