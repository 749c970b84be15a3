package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle cue sent from the player service: its text.
 */
public final class ParcelableCue implements Parcelable {
    public static final Parcelable.Creator<ParcelableCue> CREATOR = new Parcelable.Creator<ParcelableCue>() {
        @Override
        public ParcelableCue createFromParcel(Parcel parcel) {
            return new ParcelableCue(parcel.readString());
        }

        @Override
        public ParcelableCue[] newArray(int size) {
            return new ParcelableCue[size];
        }
    };

    public final String text;

    public ParcelableCue(CharSequence text) {
        this.text = text == null ? null : text.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
    }
}
