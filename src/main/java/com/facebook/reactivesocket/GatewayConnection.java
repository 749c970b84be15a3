/*
 * Abstract base for a gateway connection whose work is done by a native peer reached through
 * mHybridData; subclasses supply shutdown, the background and foreground hooks, and
 * requestChannel, which takes a RequesterCallback and returns an UpstreamSubscriber.
 */
package com.facebook.reactivesocket;

import com.facebook.jni.HybridData;

/**
 * A connection to the Lithium gateway, held through its native peer: request channels over it,
 * told when the app goes to the background or comes back, shut down once.
 */
public abstract class GatewayConnection {
    protected final HybridData mHybridData;

    protected GatewayConnection(HybridData hybridData) {
        this.mHybridData = hybridData;
    }

    public abstract void shutdown();

    public abstract void onBackground();

    public abstract void onForeground();

    public abstract UpstreamSubscriber requestChannel(String documentId, String frameLengthOrder, RequesterCallback callback);
}
