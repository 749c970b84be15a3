/*
 * Parcels a product id string and two flags, each flag as an int 1 or 0.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The configuration of a mask effect: the effect's product id and whether it needs SLAM (A0G)
 * or world tracking (A0I). It travels in a Parcel in this order.
 */
public class MsqrdGLConfig implements Parcelable {

    public final String A03;
    public final boolean A0G;
    public final boolean A0I;

    public MsqrdGLConfig(Parcel parcel) {
        this.A03 = parcel.readString();
        // Any nonzero int reads as true. The flags are read in the fixed order A0G then A0I, so
        // swapping the reads would exchange their meanings.
        this.A0G = parcel.readInt() != 0;
        this.A0I = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(A03);
        parcel.writeInt(A0G ? 1 : 0);
        parcel.writeInt(A0I ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
