// Stands in for the AR engine's VolumeDataProviderImpl (com.facebook.cameracore.mediapipeline.dataproviders.volume.implementation).
package com.facebook.cameracore.mediapipeline.dataproviders.volume.implementation;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.dataproviders.volume.interfaces.VolumeDataProvider;

/**
 * Gives effects the device's volume, read through the context's audio service. Nothing native runs
 * here: what it was built with is kept for the engine, and destroy has nothing to free.
 */
public class VolumeDataProviderImpl implements VolumeDataProvider {
    public final Context context;

    public VolumeDataProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }
}
