/*
 * Stores the model version given at construction, fixed for the object's life and read through
 * getVersion.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

/**
 * Base of the per-capability model path holders: keeps the model version the paths belong to.
 */
public class BaseModelPaths {
    public final int mVersion;

    public BaseModelPaths(int version) {
        mVersion = version;
    }

    public int getVersion() {
        return mVersion;
    }
}
