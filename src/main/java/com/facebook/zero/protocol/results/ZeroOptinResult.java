/*
 * Parcels the answer to a free-data opt-in as two strings: its status, then the campaign id.
 */
package com.facebook.zero.protocol.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * The answer to a free-data opt-in: its status and the campaign opted into.
 */
public final class ZeroOptinResult implements Parcelable {
    public static final Parcelable.Creator<ZeroOptinResult> CREATOR = new PCreatorEBaseShape128S0000000_128(2);

    public final String status;
    public final String campaignId;

    public ZeroOptinResult(String status, String campaignId) {
        this.status = status;
        this.campaignId = campaignId;
    }

    public ZeroOptinResult(Parcel parcel) {
        // Left-to-right argument evaluation reads status first and then campaign id, in
        // writeToParcel's order. Either may be null.
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(status);
        parcel.writeString(campaignId);
    }
}
