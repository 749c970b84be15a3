/*
 * Parcels the camera facing as an int and the field of view as a float.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The camera an effect was made for: which way it faces (a Camera.CameraInfo facing) and its
 * horizontal field of view in degrees.
 */
public final class CameraParameters implements Parcelable {
    public final int facing;
    public final float fieldOfViewDegrees;

    public CameraParameters(Parcel parcel) {
        this.facing = parcel.readInt();
        // The facing value is stored as given, with no range check, so any int read from the
        // parcel is kept.
        this.fieldOfViewDegrees = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(facing);
        parcel.writeFloat(fieldOfViewDegrees);
    }
}
