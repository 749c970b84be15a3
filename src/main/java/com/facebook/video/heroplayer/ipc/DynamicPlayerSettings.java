/*
 * Immutable settings update for the player service, parceled as two ints followed by a flag stored
 * as an int.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * Player settings the app changes while players run, sent to the player service when the
 * connection changes: the bandwidth for the connection quality (-1: unset), how many ms of
 * segments to join into one request, and whether prefetching is paused.
 */
public final class DynamicPlayerSettings implements Parcelable {
    public static final Parcelable.Creator<DynamicPlayerSettings> CREATOR = new PCreatorEBaseShape121S0000000_121(0);

    /**
     * Stored as given; -1 is kept as it is and not replaced with a default here.
     */
    public final int qualityBandwidth;
    /**
     * For example, 4000 asks for about four seconds of segments per joined request. Zero or
     * negative values are not rejected here.
     */
    public final int segmentLengthToConcatMs;
    public final boolean pausePrefetch;

    public DynamicPlayerSettings(int qualityBandwidth, int segmentLengthToConcatMs, boolean pausePrefetch) {
        this.qualityBandwidth = qualityBandwidth;
        this.segmentLengthToConcatMs = segmentLengthToConcatMs;
        this.pausePrefetch = pausePrefetch;
    }

    public DynamicPlayerSettings(Parcel parcel) {
        // Any nonzero third int reads as paused, and the read order must match writeToParcel.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(qualityBandwidth);
        parcel.writeInt(segmentLengthToConcatMs);
        parcel.writeInt(pausePrefetch ? 1 : 0);
    }
}
