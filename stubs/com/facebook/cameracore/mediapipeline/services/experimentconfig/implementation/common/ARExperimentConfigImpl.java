// Stands in for the AR engine's ARExperimentConfigImpl (com.facebook.cameracore.mediapipeline.services.experimentconfig.implementation.common).
package com.facebook.cameracore.mediapipeline.services.experimentconfig.implementation.common;

import app.selfupdate.EnvironmentConfig;

import com.facebook.cameracore.mediapipeline.services.experimentconfig.interfaces.ARExperimentConfig;

/**
 * Gives the engine the experiment values of the app's environment. Nothing native runs here: what
 * it was built with is kept for the engine, and release has nothing to free.
 */
public class ARExperimentConfigImpl implements ARExperimentConfig {
    public final EnvironmentConfig environmentConfig;

    public ARExperimentConfigImpl(EnvironmentConfig environmentConfig) {
        this.environmentConfig = environmentConfig;
    }

    @Override
    public void release() {
    }
}
