package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.PublishFlagSource;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * Progress of a publish session: its id, the fraction sent (0 to 1) and the flags of what it posts
 * (see PublishFlags).
 */
public class PublishSessionProgressData implements Parcelable, PublishFlagSource {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(4);

    public final String sessionId;
    public final double progress;
    public final int flags;

    public PublishSessionProgressData(String sessionId, double progress, int flags) {
        this.sessionId = sessionId;
        this.progress = progress;
        this.flags = flags;
    }

    public PublishSessionProgressData(Parcel parcel) {
        this(parcel.readString(), parcel.readDouble(), parcel.readInt());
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
        parcel.writeDouble(progress);
        parcel.writeInt(flags);
    }
}
