/*
 * Parcels the title and text of the free-data opt-in screen as two strings, title first.
 */
package com.facebook.zero.protocol.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * What the free-data opt-in screen shows: its title and text.
 */
public final class FetchZeroOptinContentRequestResult implements Parcelable {
    public static final Parcelable.Creator<FetchZeroOptinContentRequestResult> CREATOR = new PCreatorEBaseShape128S0000000_128(1);

    public final String title;
    public final String content;

    public FetchZeroOptinContentRequestResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public FetchZeroOptinContentRequestResult(Parcel parcel) {
        // Arguments are evaluated left to right, so the first string read becomes the title,
        // matching writeToParcel. Swapping the two writes would swap title and content.
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(content);
    }
}
