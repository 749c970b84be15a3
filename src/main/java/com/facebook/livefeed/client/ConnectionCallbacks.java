/*
 * Listener that LiveFeedClient.onConnectionChanged calls on the executor each callback was
 * registered with.
 */
package com.facebook.livefeed.client;

/**
 * Told about the live feed connection: connected, disconnected, and data lost on the way.
 */
public interface ConnectionCallbacks {

    void onConnected();

    void onDisconnected(String reason);

    void onDataLoss(String topic, String reason);
}
