/*
 * Keeps a film strip's trim start and end, in milliseconds, across a view state save and restore.
 * The two ints are stored after the base view state.
 */
package com.facebook.videocodec.trimming;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * The saved state of a trimming film strip: the trim's start and end in milliseconds.
 */
public final class VideoTrimmingFilmStripView$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(4);

    public final int trimStartMs;
    public final int trimEndMs;

    public VideoTrimmingFilmStripView$SavedState(Parcel parcel) {
        // The base state is read first, matching writeToParcel, so the two ints after it line up.
        super(parcel);
        this.trimStartMs = parcel.readInt();
        this.trimEndMs = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The superclass must write before the ints, because the restoring constructor reads its
        // part first.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(trimStartMs);
        parcel.writeInt(trimEndMs);
    }
}
