/*
 * Forwards a spherical photo view's down and confirmed single-tap events to an OffsetTapListener
 * built for that view; other gestures keep SimpleOnGestureListener's defaults.
 */
package app.selfupdate;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gestures of a spherical photo view: its taps, confirmed by an offset tap listener, reach its
 * listeners.
 */
public final class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final OffsetTapListener taps;

    public PhotoGestureListener(SphericalPhotoView view) {
        this.taps = new OffsetTapListener(view);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The delegate's answer is returned so the caller learns whether the gesture was taken.
        return taps.onDown(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return taps.onSingleTapConfirmed(e);
    }
}
