/*
 * Holds whether the stories camera is open and how many media are held, and carries both across a
 * Parcel.
 */
package com.facebook.composer.stories.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * Where the stories composer stands: whether it is open on the camera and how many media it holds.
 */
public class ComposerStoriesState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(9);

    public final boolean isCameraOpen;
    public final int mediaCount;

    public ComposerStoriesState(boolean isCameraOpen, int mediaCount) {
        this.isCameraOpen = isCameraOpen;
        this.mediaCount = mediaCount;
    }

    public ComposerStoriesState(Parcel parcel) {
        // The flag travels as 1 or 0, and only 1 reads back as true. It is read before the count,
        // the same order writeToParcel uses.
        this(parcel.readInt() == 1, parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isCameraOpen ? 1 : 0);
        parcel.writeInt(mediaCount);
    }
}
