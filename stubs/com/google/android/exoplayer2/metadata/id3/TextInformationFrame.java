// Stands in for com.google.android.exoplayer2.metadata.id3.TextInformationFrame (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * A text frame of a media file's ID3 tag: its frame id, description and value.
 */
public final class TextInformationFrame implements Parcelable {
    public static final Parcelable.Creator<TextInformationFrame> CREATOR = new PCreatorEBaseShape129S0000000_129(3);

    /**
     * Declares id itself; in ExoPlayer, id comes from Id3Frame, which this class does not extend.
     */
    public final String id;
    public final String description;
    public final String value;

    public TextInformationFrame(String id, String description, String value) {
        this.id = id;
        this.description = description;
        this.value = value;
    }

    public TextInformationFrame(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(description);
        parcel.writeString(value);
    }
}
