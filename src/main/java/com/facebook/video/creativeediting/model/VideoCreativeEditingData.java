/*
 * Immutable record of a video's edits, which other parcelables nest inside themselves. It travels
 * as four ints: start, end, rotation, then the mute flag as 1 or 0.
 */
package com.facebook.video.creativeediting.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * The edits made to a video before it is posted: the kept range in milliseconds, the rotation in
 * degrees and whether its sound is muted.
 */
public final class VideoCreativeEditingData implements Parcelable {
    public static final Parcelable.Creator<VideoCreativeEditingData> CREATOR = new PCreatorEBaseShape120S0000000_120(5);

    /**
     * Trim bounds are kept as given, with no check that start comes before end.
     */
    public final int trimStartMs;
    public final int trimEndMs;
    /**
     * Any int is accepted; a value such as 450 is not reduced to the 0 to 359 range here.
     */
    public final int rotationDegrees;
    public final boolean isMuted;

    public VideoCreativeEditingData(int trimStartMs, int trimEndMs, int rotationDegrees, boolean isMuted) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        this.rotationDegrees = rotationDegrees;
        this.isMuted = isMuted;
    }

    public VideoCreativeEditingData(Parcel parcel) {
        // Must read in the same order writeToParcel writes. The last int is nonzero for muted.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(trimStartMs);
        parcel.writeInt(trimEndMs);
        parcel.writeInt(rotationDegrees);
        parcel.writeInt(isMuted ? 1 : 0);
    }
}
