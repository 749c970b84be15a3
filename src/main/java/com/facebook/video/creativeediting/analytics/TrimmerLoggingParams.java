/*
 * Parcelable trim logging values, written and read as three ints in the order start, end,
 * adjustment count.
 */
package com.facebook.video.creativeediting.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * What the video editor logs of a trim: the kept range in milliseconds and how often it was moved.
 */
public final class TrimmerLoggingParams implements Parcelable {
    public static final Parcelable.Creator<TrimmerLoggingParams> CREATOR = new PCreatorEBaseShape120S0000000_120(4);

    /**
     * Start and end are stored as given; nothing checks that start is below end or that either is
     * nonnegative. For a trim from 1500 to 4000, the kept length is 2500 ms.
     */
    public final int trimStartMs;
    public final int trimEndMs;
    public final int adjustmentCount;

    public TrimmerLoggingParams(int trimStartMs, int trimEndMs, int adjustmentCount) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        this.adjustmentCount = adjustmentCount;
    }

    public TrimmerLoggingParams(Parcel parcel) {
        // The order of these three reads must match writeToParcel, because all three are ints and
        // a swap would go unnoticed.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(trimStartMs);
        parcel.writeInt(trimEndMs);
        parcel.writeInt(adjustmentCount);
    }
}
