package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.PublishFlagSource;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * The end of a publish session: its id, how it ended (0 success, 1 error, 2 cancelled, 3 timed
 * out), the server's answer on success and the flags of what it posted (see PublishFlags).
 */
public class PublishSessionFinishData implements Parcelable, PublishFlagSource {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(3);

    public final String sessionId;
    public final int status;
    public final CreateMutationResult mutationResult;
    public final int flags;

    public PublishSessionFinishData(String sessionId, int status, CreateMutationResult mutationResult, int flags) {
        this.sessionId = sessionId;
        this.status = status;
        this.mutationResult = mutationResult;
        this.flags = flags;
    }

    public PublishSessionFinishData(Parcel parcel) {
        this(parcel.readString(), parcel.readInt(),
                (CreateMutationResult) parcel.readParcelable(CreateMutationResult.class.getClassLoader()),
                parcel.readInt());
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
        parcel.writeInt(status);
        parcel.writeParcelable(mutationResult, parcelFlags);
        parcel.writeInt(flags);
    }
}
