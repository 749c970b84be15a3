// Stands in for com.google.android.exoplayer2.drm.DrmInitData (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * What a DRM session is set up with: the scheme type and each scheme's data.
 */
public final class DrmInitData implements Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new PCreatorEBaseShape128S0000000_128(5);

    public final String schemeType;
    public final DrmInitData$SchemeData[] schemeDatas;

    public DrmInitData(String schemeType, DrmInitData$SchemeData[] schemeDatas) {
        // Keeps the array as given; ExoPlayer's DrmInitData sorts the scheme data it keeps.
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas;
    }

    public DrmInitData(Parcel parcel) {
        this(parcel.readString(), parcel.createTypedArray(DrmInitData$SchemeData.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(schemeType);
        parcel.writeTypedArray(schemeDatas, flags);
    }
}
