// Stands in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.source;

import android.os.Parcel;
import android.os.Parcelable;
import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * The groups of tracks a media source exposes.
 */
public final class TrackGroupArray implements Parcelable {
    public static final Parcelable.Creator<TrackGroupArray> CREATOR = new PCreatorEBaseShape129S0000000_129(5);

    public final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup[] trackGroups) {
        this.trackGroups = trackGroups;
    }

    public TrackGroupArray(Parcel parcel) {
        this(parcel.createTypedArray(TrackGroup.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a typed array, whereas ExoPlayer's TrackGroupArray writes a count followed by
        // each group via writeParcelable.
        parcel.writeTypedArray(trackGroups, flags);
    }
}
