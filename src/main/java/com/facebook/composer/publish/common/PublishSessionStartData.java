/*
 * Carries the start of a publish session across a Parcel. Both public constructors, one taking a
 * PublishSessionStartBuilder and one taking a Parcel, feed one private constructor, so every
 * instance is built the same way.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import X.PublishSessionStartBuilder;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * The start (or restart) of a publish session: its id, the target, the composer it came from, the
 * entry point, and the flags of what it posts (see PublishFlags).
 */
public class PublishSessionStartData extends PublishSessionData {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(5);

    public final long targetId;
    public final String composerType;
    public final String entryPoint;

    public PublishSessionStartData(PublishSessionStartBuilder builder) {
        this(builder.sessionId, builder.targetId, builder.composerType, builder.entryPoint, builder.flags);
    }

    public PublishSessionStartData(Parcel parcel) {
        // Reads id, target, composer type, entry point and flags, the order writeToParcel uses.
        // The two middle strings are read by position, so swapping them on either side would swap
        // composer type and entry point without any error.
        this(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt());
    }

    private PublishSessionStartData(String sessionId, long targetId, String composerType, String entryPoint, int flags) {
        super(sessionId, flags);
        this.targetId = targetId;
        this.composerType = composerType;
        this.entryPoint = entryPoint;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeString(sessionId);
        parcel.writeLong(targetId);
        parcel.writeString(composerType);
        parcel.writeString(entryPoint);
        parcel.writeInt(flags);
    }
}
