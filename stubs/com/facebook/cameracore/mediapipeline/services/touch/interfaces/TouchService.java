// Stands in for the AR engine's TouchService (com.facebook.cameracore.mediapipeline.services.touch.interfaces).
package com.facebook.cameracore.mediapipeline.services.touch.interfaces;

/**
 * Gives effects the touch gestures made on the camera view, through its gesture processor.
 */
public interface TouchService {
    GestureProcessor getGestureProcessor();
}
