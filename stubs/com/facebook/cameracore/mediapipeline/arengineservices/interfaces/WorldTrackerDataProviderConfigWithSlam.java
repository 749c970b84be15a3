// Stands in for the AR engine's world tracker settings (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.WorldTrackerDataProviderConfigWithSlam).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * World tracking fed from outside the engine: the input that takes the app's SLAM data.
 */
public class WorldTrackerDataProviderConfigWithSlam {
    public final ExternalSLAMDataInput externalSLAMDataInput;

    public WorldTrackerDataProviderConfigWithSlam(ExternalSLAMDataInput externalSLAMDataInput) {
        this.externalSLAMDataInput = externalSLAMDataInput;
    }
}
