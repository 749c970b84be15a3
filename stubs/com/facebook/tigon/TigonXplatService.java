// Stands in for com.facebook.tigon.TigonXplatService (Tigon, the native HTTP engine): a cross-platform engine service.
package com.facebook.tigon;

import com.facebook.jni.HybridData;
import com.facebook.tigon.iface.TigonServiceHolder;

/**
 * An engine service built on its native peer.
 */
public abstract class TigonXplatService extends TigonServiceHolder {
    protected TigonXplatService(HybridData hybridData, Object requestObserver, Object debugObserver) {
        super(hybridData);
    }
}
