/*
 * Gesture callback for a SphericalPhotoView: it claims each down event and forwards each confirmed
 * single tap to the owner's listeners through dispatchTap, reporting it as consumed.
 */
package app.selfupdate;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class OffsetTapListener extends GestureDetector.SimpleOnGestureListener {
    public final SphericalPhotoView owner;

    public OffsetTapListener(SphericalPhotoView sphericalPhotoView) {
        this.owner = sphericalPhotoView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.owner.listeners.dispatchTap(e);
        return true;
    }
}
