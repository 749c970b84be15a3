/*
 * Parcels two strings that describe a 360 layout.
 */
package com.facebook.videocodec.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a 360 video is laid out: its projection (such as "equirectangular") and stereo mode.
 */
public class SphericalMetadata implements Parcelable {
    public final String projectionType;
    public final String stereoMode;

    public SphericalMetadata(Parcel parcel) {
        // The projection is read before the stereo mode, as written. Both are plain strings, so a
        // swapped order would go unnoticed, and either may be null.
        this.projectionType = parcel.readString();
        this.stereoMode = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(projectionType);
        parcel.writeString(stereoMode);
    }
}
