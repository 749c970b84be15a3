/*
 * Parcels a data-channel message header as two strings: its type, then its message id.
 */
package com.facebook.webrtc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * The header of a message sent on a call's data channel: its type and id.
 */
public final class FbWebrtcDataMessageHeader implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(8);

    public final String type;
    public final String messageId;

    /**
     * Reads in writeToParcel's order, type then id. The body's payload follows on the same Parcel
     * when the header sits inside a message.
     */
    public FbWebrtcDataMessageHeader(Parcel parcel) {
        this.type = parcel.readString();
        this.messageId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeString(messageId);
    }
}
