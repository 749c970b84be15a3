/*
 * Immutable error summary that can be built from raw values or from an ExceptionInterpretation,
 * printed by toString and passed through a Parcel.
 */
package com.facebook.photos.upload.operation;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.ExceptionInterpretation;

/**
 * Why an upload stopped: whether it was the network, whether a retry might work, the server status
 * (0 without one) and the error's description.
 */
public class UploadInterruptionCause implements Parcelable {
    public final boolean networkError;
    public final boolean mightRetry;
    public final int statusCode;
    public final String description;

    public UploadInterruptionCause(boolean networkError, boolean mightRetry, int statusCode, String description) {
        this.networkError = networkError;
        this.mightRetry = mightRetry;
        this.statusCode = statusCode;
        this.description = description;
    }

    public UploadInterruptionCause(ExceptionInterpretation interpretation) {
        // Copies the interpretation's four fields; a null interpretation throws a
        // NullPointerException.
        this(interpretation.networkError, interpretation.mightRetry, interpretation.statusCode,
                interpretation.description);
    }

    @Override
    public String toString() {
        // For example, a network error that may be retried, with no server status, prints as
        // network=true retry=true status=0 followed by the description.
        return "network=" + networkError + " retry=" + mightRetry + " status=" + statusCode + " " + description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans go as the ints 1 or 0 and are read back as true only for 1.
        parcel.writeInt(networkError ? 1 : 0);
        parcel.writeInt(mightRetry ? 1 : 0);
        parcel.writeInt(statusCode);
        parcel.writeString(description);
    }

    public static final Parcelable.Creator<UploadInterruptionCause> CREATOR =
            new Parcelable.Creator<UploadInterruptionCause>() {
                @Override
                public UploadInterruptionCause createFromParcel(Parcel parcel) {
                    // Java evaluates arguments left to right, so the reads run in the same order
                    // as the writes: network, retry, status, description.
                    return new UploadInterruptionCause(parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt(),
                            parcel.readString());
                }

                @Override
                public UploadInterruptionCause[] newArray(int size) {
                    return new UploadInterruptionCause[size];
                }
            };
}
