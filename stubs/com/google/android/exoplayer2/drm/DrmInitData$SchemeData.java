// Stands in for com.google.android.exoplayer2.drm.DrmInitData.SchemeData (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * One DRM scheme's initialization data: its UUID, the MIME type of the data and its bytes.
 */
public final class DrmInitData$SchemeData implements Parcelable {
    public static final Parcelable.Creator<DrmInitData$SchemeData> CREATOR = new PCreatorEBaseShape128S0000000_128(6);

    /**
     * The UUID is kept as a String, whereas ExoPlayer's SchemeData holds a java.util.UUID and
     * parcels it as two longs.
     */
    public final String uuid;
    public final String mimeType;
    public final byte[] data;

    public DrmInitData$SchemeData(String uuid, String mimeType, byte[] data) {
        this.uuid = uuid;
        this.mimeType = mimeType;
        this.data = data;
    }

    public DrmInitData$SchemeData(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.createByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uuid);
        parcel.writeString(mimeType);
        parcel.writeByteArray(data);
    }
}
