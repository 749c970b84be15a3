/*
 * Pairs a participant id with a nickname and moves them across a Parcel; writeToParcel writes
 * participantId then nickname, and the Parcel constructor reads them back in that same order.
 */
package com.facebook.messaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.NicknamePairCreator;

/**
 * A thread participant and the nickname given to them, as a thread change carries it.
 */
public final class ModifyThreadParams$NicknamePair implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NicknamePairCreator();

    public final String participantId;
    public final String nickname;

    public ModifyThreadParams$NicknamePair(String participantId, String nickname) {
        this.participantId = participantId;
        this.nickname = nickname;
    }

    public ModifyThreadParams$NicknamePair(Parcel parcel) {
        this.participantId = parcel.readString();
        this.nickname = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must stay in step with the Parcel constructor; swapping either side swaps the
        // two values on reading.
        parcel.writeString(participantId);
        parcel.writeString(nickname);
    }
}
