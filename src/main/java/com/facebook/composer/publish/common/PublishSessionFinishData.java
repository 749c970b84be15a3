/*
 * Carries how a publish session ended across a Parcel. The Parcel constructor reads id, status,
 * mutation result and flags in the order writeToParcel writes them, so the two must change
 * together.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * The end of a publish session: its id, how it ended (0 success, 1 error, 2 cancelled, 3 timed
 * out), the server's answer on success and the flags of what it posted (see PublishFlags).
 */
public class PublishSessionFinishData extends PublishSessionData {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(3);

    public final int status;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable returns null for it, so
     * a missing result survives the round trip.
     */
    public final CreateMutationResult mutationResult;

    public PublishSessionFinishData(String sessionId, int status, CreateMutationResult mutationResult, int flags) {
        super(sessionId, flags);
        this.status = status;
        this.mutationResult = mutationResult;
    }

    public PublishSessionFinishData(Parcel parcel) {
        this(parcel.readString(), parcel.readInt(),
                (CreateMutationResult) parcel.readParcelable(CreateMutationResult.class.getClassLoader()),
                parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeString(sessionId);
        parcel.writeInt(status);
        parcel.writeParcelable(mutationResult, parcelFlags);
        parcel.writeInt(flags);
    }
}
