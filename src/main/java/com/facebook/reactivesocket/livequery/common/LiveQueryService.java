/*
 * Abstract base whose only state is the HybridData handle that ties each instance to its native
 * peer; subclasses add the behaviour.
 */
package com.facebook.reactivesocket.livequery.common;

import com.facebook.jni.HybridData;

/**
 * A live query service, held through its native peer.
 */
public abstract class LiveQueryService {
    protected final HybridData mHybridData;

    protected LiveQueryService(HybridData hybridData) {
        this.mHybridData = hybridData;
    }
}
