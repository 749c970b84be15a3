/*
 * Carries upload and download byte counts between processes. Both values travel as a single long
 * array of length two, with upload at index 0 and download at index 1. The Parcel constructor
 * unpacks the same positions.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShapeHeroStats;

public final class ParcelableXProcessTrafficShapingCommunication implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShapeHeroStats(8);
    public long upLoadBytes;
    public long downLoadBytes;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLongArray(new long[]{this.upLoadBytes, this.downLoadBytes});
    }

    public ParcelableXProcessTrafficShapingCommunication(long upLoadBytes, long downLoadBytes) {
        this.upLoadBytes = upLoadBytes;
        this.downLoadBytes = downLoadBytes;
    }

    public ParcelableXProcessTrafficShapingCommunication(Parcel parcel) {
        long[] values = new long[2];
        // readLongArray checks the stored length against this array, so the writer must send
        // exactly two elements; for example, upload 100 and download 200 go out as [100, 200].
        parcel.readLongArray(values);
        upLoadBytes = values[0];
        downLoadBytes = values[1];
    }
}
