/*
 * Counts and times a pending story's publish attempts and records why a retry happened and how the
 * last failure went. Jackson builds it through the three-argument constructor and then fills the
 * non-final fields by their property names. The Parcel constructor and writeToParcel move the same
 * seven values in one fixed order. hasMediaUpload is not in the Parcel, so a copy read back from a
 * Parcel always has it false.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.PublishAttemptInfoBuilder;
import app.selfupdate.RetryReason;

import com.facebook.composer.publish.errordetails.ErrorDetails;
import com.facebook.redex.PCreatorEBaseShape23S0000000_23;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The publish attempts of a pending story: how many were made (A00), when the current retry
 * window started (A01) and when the last attempt was made (A04 names the same time), why it was
 * retried, and for a failed one its error, when it failed and when the user was told. Kept with
 * the pending story as JSON.
 */
public class PublishAttemptInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(2);

    @JsonProperty("attempt_count")
    public final int A00;

    @JsonProperty("window_start_time")
    public final long A01;

    @JsonProperty("last_attempt_time")
    public final long lastAttemptTime;

    /**
     * Mirrors lastAttemptTime and is kept out of JSON, so the same time is not written under a
     * second key.
     */
    @JsonIgnore
    public final long A04;

    /**
     * Starts at DEFAULT, so an instance made through the three-argument constructor, or read from
     * JSON without this key, still has a reason.
     */
    @JsonProperty("retry_reason")
    public RetryReason retryReason = RetryReason.DEFAULT;

    @JsonProperty("error_details")
    public ErrorDetails errorDetails;

    /**
     * Zero until set by the builder or a Parcel; JSON without this key or user_notified_time
     * leaves that field at zero.
     */
    @JsonProperty("failure_time")
    public long failureTime;

    @JsonProperty("user_notified_time")
    public long userNotifiedTime;

    /** Whether the attempt uploads media before it publishes. */
    public boolean hasMediaUpload;

    @JsonCreator
    public PublishAttemptInfo(@JsonProperty("attempt_count") int attemptCount,
            @JsonProperty("window_start_time") long windowStartTime,
            @JsonProperty("last_attempt_time") long lastAttemptTime) {
        this.A00 = attemptCount;
        this.A01 = windowStartTime;
        this.lastAttemptTime = lastAttemptTime;
        this.A04 = lastAttemptTime;
    }

    public PublishAttemptInfo(PublishAttemptInfoBuilder builder) {
        this(builder.attemptCount, builder.windowStartTime, builder.lastAttemptTime);
        this.retryReason = builder.retryReason;
        this.errorDetails = builder.errorDetails;
        this.failureTime = builder.failureTime;
        // The builder's timestamp field is what becomes the user-notified time.
        this.userNotifiedTime = builder.timestamp;
    }

    public PublishAttemptInfo(Parcel parcel) {
        // Fields come in the order writeToParcel puts them: count, window start, last attempt,
        // reason name, error, failure time, notified time. The reason name must match a
        // RetryReason constant, or valueOf throws.
        this(parcel.readInt(), parcel.readLong(), parcel.readLong());
        this.retryReason = RetryReason.valueOf(parcel.readString());
        this.errorDetails = parcel.readParcelable(ErrorDetails.class.getClassLoader());
        this.failureTime = parcel.readLong();
        this.userNotifiedTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(A00);
        parcel.writeLong(A01);
        parcel.writeLong(lastAttemptTime);
        parcel.writeString(retryReason.name());
        parcel.writeParcelable(errorDetails, flags);
        parcel.writeLong(failureTime);
        parcel.writeLong(userNotifiedTime);
    }
}
