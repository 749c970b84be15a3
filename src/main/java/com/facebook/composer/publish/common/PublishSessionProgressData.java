/*
 * Carries a publish session's progress across a Parcel, writing id, fraction and flags and reading
 * them back in that same order.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * Progress of a publish session: its id, the fraction sent (0 to 1) and the flags of what it posts
 * (see PublishFlags).
 */
public class PublishSessionProgressData extends PublishSessionData {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(4);

    /**
     * Kept as a double end to end, so a fraction such as 0.375 comes back exactly as written.
     */
    public final double progress;

    public PublishSessionProgressData(String sessionId, double progress, int flags) {
        super(sessionId, flags);
        this.progress = progress;
    }

    public PublishSessionProgressData(Parcel parcel) {
        this(parcel.readString(), parcel.readDouble(), parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeString(sessionId);
        parcel.writeDouble(progress);
        parcel.writeInt(flags);
    }
}
