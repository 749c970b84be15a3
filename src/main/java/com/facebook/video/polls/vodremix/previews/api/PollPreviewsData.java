/*
 * Carries a list of poll ids across a Parcel as a single string list.
 */
package com.facebook.video.polls.vodremix.previews.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

import java.util.ArrayList;

/**
 * The ids of the polls previewed in a video.
 */
public final class PollPreviewsData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(6);
    public final ArrayList<String> pollIds;

    public PollPreviewsData(Parcel parcel) {
        // createStringArrayList builds a new list from what writeStringList wrote and gives null
        // when a null list was written, so pollIds can be null.
        this.pollIds = parcel.createStringArrayList();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.pollIds);
    }
}
