package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.PublishFlagSource;
import app.selfupdate.PublishSessionStartBuilder;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * The start (or restart) of a publish session: its id, the target, the composer it came from, the
 * entry point, and the flags of what it posts (see PublishFlags).
 */
public class PublishSessionStartData implements Parcelable, PublishFlagSource {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(5);

    public final String sessionId;
    public final long targetId;
    public final String composerType;
    public final String entryPoint;
    public final int flags;

    public PublishSessionStartData(PublishSessionStartBuilder builder) {
        this.sessionId = builder.sessionId;
        this.targetId = builder.targetId;
        this.composerType = builder.composerType;
        this.entryPoint = builder.entryPoint;
        this.flags = builder.flags;
    }

    public PublishSessionStartData(Parcel parcel) {
        this.sessionId = parcel.readString();
        this.targetId = parcel.readLong();
        this.composerType = parcel.readString();
        this.entryPoint = parcel.readString();
        this.flags = parcel.readInt();
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public int describeContents() {
        return 0;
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
