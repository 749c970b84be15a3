// Stands in for the AR engine's effect service host settings (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHostConfig).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Settings of an effect service host: the world tracker's SLAM input, when the app gives one.
 */
public class EffectServiceHostConfig {
    public final WorldTrackerDataProviderConfigWithSlam mWorldTrackerDataProviderConfigWithSlam;

    public EffectServiceHostConfig(WorldTrackerDataProviderConfigWithSlam worldTrackerConfig) {
        this.mWorldTrackerDataProviderConfigWithSlam = worldTrackerConfig;
    }
}
