// Stands in for the AR engine's SLAM data input (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ExternalSLAMDataInput).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Takes world tracking data computed outside the engine, frame by frame.
 */
public interface ExternalSLAMDataInput {
    void consumeWorldTrackingData(float[] worldPose, float[] cameraMatrix, float[] fovs, int[] orientations,
            int[] format, int width, int height);
}
