// Stands in for the AR engine's ARExperimentConfig (com.facebook.cameracore.mediapipeline.services.experimentconfig.interfaces).
package com.facebook.cameracore.mediapipeline.services.experimentconfig.interfaces;

/**
 * Gives the engine the app's experiment values, until released.
 */
public interface ARExperimentConfig {
    void release();
}
