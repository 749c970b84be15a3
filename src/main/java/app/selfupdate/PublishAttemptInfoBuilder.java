/*
 * A mutable builder of publish attempt values, either empty or copied field by field from a
 * PublishAttemptInfo. Only setRetryReason records a name in changedFields. Copied values, and
 * values assigned straight to the public fields, are never marked as changed.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PublishAttemptInfo;
import com.facebook.composer.publish.errordetails.ErrorDetails;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the values of a pending story's publish attempts, fresh or copied from an earlier
 * record; changedFields names the values set since the copy. timestamp is when the user was told
 * of the failure.
 */
public class PublishAttemptInfoBuilder {
    public int attemptCount;
    public long windowStartTime;
    public long lastAttemptTime;
    public RetryReason retryReason = RetryReason.DEFAULT;
    public ErrorDetails errorDetails;
    public long failureTime;
    public long timestamp;
    public final Set<String> changedFields = new HashSet<>();

    public PublishAttemptInfoBuilder() {
    }

    /**
     * Copying does not touch changedFields, so a freshly copied builder reports no changes.
     */
    public PublishAttemptInfoBuilder(PublishAttemptInfo info) {
        this.attemptCount = info.A00;
        this.windowStartTime = info.A01;
        this.lastAttemptTime = info.lastAttemptTime;
        this.retryReason = info.retryReason;
        this.errorDetails = info.errorDetails;
        this.failureTime = info.failureTime;
        this.timestamp = info.userNotifiedTime;
    }

    public void setRetryReason(RetryReason reason) {
        this.retryReason = reason;
        // Because changedFields is a set, a second call still records "retryReason" only once.
        changedFields.add("retryReason");
    }
}
