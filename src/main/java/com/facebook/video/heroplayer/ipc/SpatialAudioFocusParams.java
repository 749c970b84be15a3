/*
 * Immutable spatial-audio focus settings, made up of an enabled flag, an angle and a distance,
 * filled either from a builder or from a Parcel. On a Parcel they are one byte for the flag
 * followed by two doubles, angle before distance.
 */
package com.facebook.video.heroplayer.ipc;

import common.SpatialAudioFocusParamsBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShapeHeroParams;

public final class SpatialAudioFocusParams implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShapeHeroParams(0);
    public final boolean focusEnabled;
    public final double focusAngle;
    public final double focusDistance;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int enabledByte = 0;
        if (this.focusEnabled) {
            enabledByte = 1;
        }
        // The flag is encoded as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) enabledByte);
        parcel.writeDouble(this.focusAngle);
        parcel.writeDouble(this.focusDistance);
    }

    public SpatialAudioFocusParams(SpatialAudioFocusParamsBuilder builder) {
        focusEnabled = builder.focusEnabled;
        focusAngle = builder.focusAngle;
        focusDistance = builder.focusDistance;
    }

    public SpatialAudioFocusParams(Parcel parcel) {
        boolean enabled = true;
        // Only the exact byte 1 reads as enabled; any other value, including 0, reads as disabled.
        this.focusEnabled = parcel.readByte() != (byte) 1 ? false : enabled;
        this.focusAngle = parcel.readDouble();
        this.focusDistance = parcel.readDouble();
    }
}
