/*
 * Parcels the answer to a free-data opt-out as its status string alone.
 */
package com.facebook.zero.protocol.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * The answer to a free-data opt-out: its status.
 */
public final class ZeroOptoutResult implements Parcelable {
    public static final Parcelable.Creator<ZeroOptoutResult> CREATOR = new PCreatorEBaseShape128S0000000_128(3);

    public final String status;

    public ZeroOptoutResult(String status) {
        this.status = status;
    }

    public ZeroOptoutResult(Parcel parcel) {
        // Reads the one string writeToParcel writes. A null status reads back as null.
        this(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(status);
    }
}
