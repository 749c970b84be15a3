/*
 * Parcels a data-channel message as its header's strings followed by its body's. Each part reads
 * and writes itself on the same Parcel, moving the shared read position forward.
 */
package com.facebook.webrtc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * A message sent on a call's data channel: its header and body.
 */
public final class FbWebrtcDataMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(6);

    public final FbWebrtcDataMessageHeader header;
    public final FbWebrtcDataMessageBody body;

    public FbWebrtcDataMessage(Parcel parcel) {
        // The header is read before the body because writeToParcel writes it first. Reversing
        // either order would turn the header's strings into the body's payload.
        this.header = new FbWebrtcDataMessageHeader(parcel);
        this.body = new FbWebrtcDataMessageBody(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        header.writeToParcel(parcel, flags);
        body.writeToParcel(parcel, flags);
    }
}
