// Stands in for com.google.android.exoplayer2.metadata.Metadata (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * The metadata entries of a stream or sample (ID3 frames, event messages, MP4 entries), in order.
 */
public final class Metadata implements Parcelable {
    public static final Parcelable.Creator<Metadata> CREATOR = new PCreatorEBaseShape128S0000000_128(8);

    /**
     * Entries are plain Parcelables and are parcelled as one array; ExoPlayer types them as
     * Metadata.Entry and writes a count followed by each entry.
     */
    public final Parcelable[] entries;

    public Metadata(Parcelable... entries) {
        this.entries = entries;
    }

    public Metadata(Parcel parcel) {
        this(parcel.readParcelableArray(Metadata.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelableArray(entries, flags);
    }
}
