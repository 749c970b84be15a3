// Stands in for com.google.android.exoplayer2.extractor.mp4.MdtaMetadataEntry (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.extractor.mp4;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * An MP4 metadata entry: its key, value bytes, locale indicator and type indicator.
 */
public final class MdtaMetadataEntry implements Parcelable {
    public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new PCreatorEBaseShape128S0000000_128(7);

    public final String key;
    public final byte[] value;
    public final int localeIndicator;
    public final int typeIndicator;

    public MdtaMetadataEntry(String key, byte[] value, int localeIndicator, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.localeIndicator = localeIndicator;
        this.typeIndicator = typeIndicator;
    }

    public MdtaMetadataEntry(Parcel parcel) {
        this(parcel.readString(),
                parcel.createByteArray(),
                parcel.readInt(),
                parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeByteArray(value);
        parcel.writeInt(localeIndicator);
        parcel.writeInt(typeIndicator);
    }
}
