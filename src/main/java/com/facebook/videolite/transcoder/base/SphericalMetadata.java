package com.facebook.videolite.transcoder.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * How a 360 video being transcoded is laid out: its projection and stereo mode.
 */
public final class SphericalMetadata implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(5);

    public final String projectionType;
    public final String stereoMode;

    public SphericalMetadata(Parcel parcel) {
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
