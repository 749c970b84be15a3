/*
 * Immutable pair of adaptive bitrate limits sent to the player service. It is written as a float
 * and then an int, and read back in that order.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ABR limits that apply in one playback context (surface, network): the share of the bandwidth
 * estimate a format may use and the highest video height allowed (-1: no limit). Passed to the
 * player service in a parcel.
 */
public final class AbrContextualSetting implements Parcelable {
    /**
     * Its own anonymous creator, not the shared creator class the other parcelables use. It is
     * raw-typed, so createFromParcel returns Object.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new AbrContextualSetting(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new AbrContextualSetting[size];
        }
    };

    public final float bandwidthFraction;
    public final int maxHeight;

    /**
     * The default with no limits: the full bandwidth estimate (1.0) and no height cap.
     */
    public AbrContextualSetting() {
        this(1.0f, -1);
    }

    /**
     * The values are not range-checked. For example, 0.5 and 720 allow half of the estimate and
     * heights up to 720.
     */
    public AbrContextualSetting(float bandwidthFraction, int maxHeight) {
        this.bandwidthFraction = bandwidthFraction;
        this.maxHeight = maxHeight;
    }

    public AbrContextualSetting(Parcel parcel) {
        this.bandwidthFraction = parcel.readFloat();
        this.maxHeight = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(bandwidthFraction);
        parcel.writeInt(maxHeight);
    }
}
