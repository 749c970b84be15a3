// Stands in for com.google.android.exoplayer2.metadata.id3.ApicFrame (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * An attached picture of a media file's ID3 tag: its MIME type, description, picture type and bytes.
 */
public final class ApicFrame implements Parcelable {
    /**
     * Implements Parcelable directly; ExoPlayer's ApicFrame extends Id3Frame, which carries the
     * frame id.
     */
    public static final Parcelable.Creator<ApicFrame> CREATOR = new PCreatorEBaseShape129S0000000_129(0);

    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    public ApicFrame(Parcel parcel) {
        this(parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mimeType);
        parcel.writeString(description);
        parcel.writeInt(pictureType);
        parcel.writeByteArray(pictureData);
    }
}
