// Stands in for com.google.android.exoplayer2.source.TrackGroup (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;
import com.google.android.exoplayer2.Format;

/**
 * The formats of one track that a player can switch between.
 */
public final class TrackGroup implements Parcelable {
    public static final Parcelable.Creator<TrackGroup> CREATOR = new PCreatorEBaseShape129S0000000_129(4);

    public final Format[] formats;

    public TrackGroup(Format[] formats) {
        this.formats = formats;
    }

    public TrackGroup(Parcel parcel) {
        this(parcel.createTypedArray(Format.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a typed array, whereas ExoPlayer's TrackGroup writes a count followed by each
        // Format via writeParcelable.
        parcel.writeTypedArray(formats, flags);
    }
}
