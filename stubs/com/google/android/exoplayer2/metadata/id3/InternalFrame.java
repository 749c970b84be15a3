// Stands in for com.google.android.exoplayer2.metadata.id3.InternalFrame (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * An internal frame of a media file's ID3 tag: its domain, description and text.
 */
public final class InternalFrame implements Parcelable {
    /**
     * Implements Parcelable directly; ExoPlayer's InternalFrame extends Id3Frame, which carries
     * the frame id.
     */
    public static final Parcelable.Creator<InternalFrame> CREATOR = new PCreatorEBaseShape129S0000000_129(2);

    public final String domain;
    public final String description;
    public final String text;

    public InternalFrame(String domain, String description, String text) {
        this.domain = domain;
        this.description = description;
        this.text = text;
    }

    public InternalFrame(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(domain);
        parcel.writeString(description);
        parcel.writeString(text);
    }
}
