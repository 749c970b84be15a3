// Stands in for the AR engine's touch service (com.facebook.cameracore.mediapipeline.services.touch.implementation).
package com.facebook.cameracore.mediapipeline.services.touch.implementation;

import com.facebook.cameracore.mediapipeline.services.touch.interfaces.GestureProcessor;
import com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchService;

/**
 * Gives effects the gestures made on the camera view through its one gesture processor; whether
 * raw touches reach effects too is kept for the engine.
 */
public class TouchServiceImpl implements TouchService {
    public final boolean forwardRawTouches;
    private final GestureProcessor gestureProcessor = new GestureProcessor();

    public TouchServiceImpl(boolean forwardRawTouches) {
        this.forwardRawTouches = forwardRawTouches;
    }

    @Override
    public GestureProcessor getGestureProcessor() {
        return gestureProcessor;
    }
}
