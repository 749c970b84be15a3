/*
 * Forwards touches to whichever gesture processor is set; setting and dispatch share the object
 * lock, so they never interleave.
 */
package app.selfupdate;

import android.view.MotionEvent;

import com.facebook.cameracore.mediapipeline.services.touch.interfaces.GestureProcessor;

/**
 * The camera view's touches, handed to the gesture processor of the effect services while one is
 * attached.
 */
public class TouchInput {
    private GestureProcessor gestureProcessor;

    public synchronized void setGestureProcessor(GestureProcessor gestureProcessor) {
        this.gestureProcessor = gestureProcessor;
    }

    /** Whether a gesture processor took the touch. */
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // With no processor the touch is reported as not handled; passing null to the setter
        // detaches the current one.
        return gestureProcessor != null && gestureProcessor.onTouchEvent(event);
    }
}
