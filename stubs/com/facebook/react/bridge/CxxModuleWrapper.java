// Stands in for com.facebook.react.bridge.CxxModuleWrapper (React Native): a native module written in C++.
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

/**
 * A React module whose body is native, held through its peer; it is told when the React instance
 * goes away.
 */
public abstract class CxxModuleWrapper {
    protected final HybridData mHybridData;

    protected CxxModuleWrapper(HybridData hybridData) {
        this.mHybridData = hybridData;
    }

    public void onCatalystInstanceDestroy() {
        mHybridData.resetNative();
    }
}
