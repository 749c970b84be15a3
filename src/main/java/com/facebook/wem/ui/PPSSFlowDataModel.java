/*
 * Parcels the state of a profile picture suggestion flow as two strings: its session id, then the
 * suggested photo's URI.
 */
package com.facebook.wem.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * The state of a profile picture suggestion flow: its session and the suggested photo's URI.
 */
public final class PPSSFlowDataModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(9);

    public final String sessionId;
    public final String photoUri;

    /**
     * Reads in writeToParcel's order, session id first. Both strings may come back null if they
     * were written as null.
     */
    public PPSSFlowDataModel(Parcel parcel) {
        this.sessionId = parcel.readString();
        this.photoUri = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sessionId);
        parcel.writeString(photoUri);
    }
}
