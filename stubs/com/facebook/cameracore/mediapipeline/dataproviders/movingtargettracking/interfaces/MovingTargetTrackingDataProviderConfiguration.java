// Stands in for com.facebook.cameracore.mediapipeline.dataproviders.movingtargettracking.interfaces.MovingTargetTrackingDataProviderConfiguration (the AR engine's camera core library): the configuration of the moving target tracking data provider.
package com.facebook.cameracore.mediapipeline.dataproviders.movingtargettracking.interfaces;

/** The configuration of the moving target tracking data provider an effect session hands the engine. */
public interface MovingTargetTrackingDataProviderConfiguration {
}
