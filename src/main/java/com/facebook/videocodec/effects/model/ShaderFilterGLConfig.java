/*
 * Parcels a filter's name and its intensity.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shader filter applied to video: the filter's name and how strongly it applies (0 to 1).
 */
public final class ShaderFilterGLConfig implements Parcelable {
    public final String filterName;
    public final float intensity;

    public ShaderFilterGLConfig(Parcel parcel) {
        this.filterName = parcel.readString();
        // The intensity is read back as stored; nothing here clamps it, so a value outside 0 to 1
        // passes through unchanged.
        this.intensity = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(filterName);
        parcel.writeFloat(intensity);
    }
}
