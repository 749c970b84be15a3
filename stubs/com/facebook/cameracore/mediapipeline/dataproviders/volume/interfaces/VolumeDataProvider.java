// Stands in for the AR engine's VolumeDataProvider (com.facebook.cameracore.mediapipeline.dataproviders.volume.interfaces).
package com.facebook.cameracore.mediapipeline.dataproviders.volume.interfaces;

/**
 * Gives effects the device's audio volume, until destroyed.
 */
public interface VolumeDataProvider {
    void destroy();
}
