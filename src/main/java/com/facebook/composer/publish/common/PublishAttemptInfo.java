package com.facebook.composer.publish.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The publish attempts of a pending story: how many were made (A00), when the current retry
 * window started (A01) and when the last attempt was made. Kept with the pending story as JSON.
 */
public class PublishAttemptInfo {

    @JsonProperty("attempt_count")
    public final int A00;

    @JsonProperty("window_start_time")
    public final long A01;

    @JsonProperty("last_attempt_time")
    public final long lastAttemptTime;

    @JsonCreator
    public PublishAttemptInfo(@JsonProperty("attempt_count") int attemptCount,
            @JsonProperty("window_start_time") long windowStartTime,
            @JsonProperty("last_attempt_time") long lastAttemptTime) {
        this.A00 = attemptCount;
        this.A01 = windowStartTime;
        this.lastAttemptTime = lastAttemptTime;
    }
}
