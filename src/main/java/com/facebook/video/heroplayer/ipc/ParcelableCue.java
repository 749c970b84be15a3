/*
 * Wraps one subtitle cue's text so it can cross from the player service as a single string.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * One subtitle cue sent from the player service: its text.
 */
public final class ParcelableCue implements Parcelable {
    public static final Parcelable.Creator<ParcelableCue> CREATOR = new PCreatorEBaseShape121S0000000_121(4);

    public final String text;

    public ParcelableCue(CharSequence text) {
        // Any CharSequence is flattened to a plain String here, so styling spans are dropped. A
        // null text stays null, which writeString and readString carry across.
        this.text = text == null ? null : text.toString();
    }

    public ParcelableCue(Parcel parcel) {
        this.text = parcel.readString();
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
