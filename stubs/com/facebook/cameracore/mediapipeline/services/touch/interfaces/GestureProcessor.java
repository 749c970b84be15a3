// Stands in for the AR engine's gesture processor (com.facebook.cameracore.mediapipeline.services.touch.interfaces).
package com.facebook.cameracore.mediapipeline.services.touch.interfaces;

import android.view.MotionEvent;

/**
 * Turns the camera view's touches into the gestures effects react to. No effect runs here: every
 * touch is taken.
 */
public class GestureProcessor {
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
