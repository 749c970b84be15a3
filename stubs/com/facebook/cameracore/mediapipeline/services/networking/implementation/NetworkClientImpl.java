// Stands in for the AR engine's NetworkClientImpl (com.facebook.cameracore.mediapipeline.services.networking.implementation).
package com.facebook.cameracore.mediapipeline.services.networking.implementation;

import app.selfupdate.NetworkContext;

import com.facebook.cameracore.mediapipeline.services.networking.interfaces.NetworkClient;

/**
 * Sends the network requests of effects through the app's network context. Nothing native runs
 * here: what it was built with is kept for the engine, and release has nothing to free.
 */
public class NetworkClientImpl implements NetworkClient {
    public final NetworkContext context;

    public NetworkClientImpl(NetworkContext context) {
        this.context = context;
    }

    @Override
    public void release() {
    }
}
