// Stands in for the AR engine's NetworkClient (com.facebook.cameracore.mediapipeline.services.networking.interfaces).
package com.facebook.cameracore.mediapipeline.services.networking.interfaces;

/**
 * Sends the network requests of effects, until released.
 */
public interface NetworkClient {
    void release();
}
