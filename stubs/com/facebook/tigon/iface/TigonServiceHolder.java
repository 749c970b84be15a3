// Stands in for com.facebook.tigon.iface.TigonServiceHolder (Tigon, the native HTTP engine): the handle of an engine service.
package com.facebook.tigon.iface;

import com.facebook.jni.HybridData;

/**
 * An engine service as native clients take it; the peer is the service's native state.
 */
public abstract class TigonServiceHolder {
    protected final HybridData mHybridData;

    protected TigonServiceHolder(HybridData hybridData) {
        this.mHybridData = hybridData;
    }

    public boolean isValid() {
        return mHybridData.isValid();
    }
}
