/*
 * Parcels a data-channel message body as one payload string.
 */
package com.facebook.webrtc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * The body of a message sent on a call's data channel: its payload.
 */
public final class FbWebrtcDataMessageBody implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(7);

    public final String payload;

    /**
     * Reads exactly one string, so a message holding this body can go on reading right after it. A
     * null payload comes back as null.
     */
    public FbWebrtcDataMessageBody(Parcel parcel) {
        this.payload = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(payload);
    }
}
