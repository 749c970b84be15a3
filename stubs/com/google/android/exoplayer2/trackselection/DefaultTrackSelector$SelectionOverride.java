// Stands in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * A choice of tracks that replaces the selector's own for one group: the group's index and the tracks' indexes in it.
 */
public final class DefaultTrackSelector$SelectionOverride implements Parcelable {
    public static final Parcelable.Creator<DefaultTrackSelector$SelectionOverride> CREATOR = new PCreatorEBaseShape129S0000000_129(7);

    public final int groupIndex;
    public final int[] tracks;

    public DefaultTrackSelector$SelectionOverride(int groupIndex, int[] tracks) {
        this.groupIndex = groupIndex;
        this.tracks = tracks;
    }

    public DefaultTrackSelector$SelectionOverride(Parcel parcel) {
        this(parcel.readInt(), parcel.createIntArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(groupIndex);
        parcel.writeIntArray(tracks);
    }
}
