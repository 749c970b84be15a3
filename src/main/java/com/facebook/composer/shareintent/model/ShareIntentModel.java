/*
 * Holds shared text and a media uri as plain strings, written to a Parcel text first and uri
 * second; the Parcel constructor reads them back in that order. Either may be null, since
 * writeString and readString carry null through.
 */
package com.facebook.composer.shareintent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * What another app shared into the composer: its text and the uri of its media.
 */
public class ShareIntentModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(7);

    public final String sharedText;
    public final String sharedUri;

    public ShareIntentModel(String sharedText, String sharedUri) {
        this.sharedText = sharedText;
        this.sharedUri = sharedUri;
    }

    public ShareIntentModel(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sharedText);
        parcel.writeString(sharedUri);
    }
}
