/*
 * Describes why a publish failed. It is built by Jackson through the annotated constructor or from
 * a Parcel, and both paths end in that same constructor.
 */
package com.facebook.composer.publish.errordetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Why a publish failed: the error's code, its message and whether the failure may be retried.
 */
public class ErrorDetails implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(6);

    @JsonProperty("error_code")
    public final int errorCode;
    @JsonProperty("message")
    public final String message;
    @JsonProperty("is_retriable")
    public final boolean isRetriable;

    @JsonCreator
    public ErrorDetails(@JsonProperty("error_code") int errorCode, @JsonProperty("message") String message,
            @JsonProperty("is_retriable") boolean isRetriable) {
        this.errorCode = errorCode;
        this.message = message;
        this.isRetriable = isRetriable;
    }

    public ErrorDetails(Parcel parcel) {
        // Reads code, message and flag in the order writeToParcel writes them. The flag travels as
        // 1 or 0, and only 1 reads back as true, so any other value means not retriable.
        this(parcel.readInt(), parcel.readString(), parcel.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(errorCode);
        parcel.writeString(message);
        parcel.writeInt(isRetriable ? 1 : 0);
    }
}
