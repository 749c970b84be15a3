/*
 * An immutable carrier for one load's reason string, set once at construction.
 */
package app.selfupdate;

/**
 * One load of the story viewer's buckets, with the reason it was made (null for a plain load).
 */
public final class BucketLoadRequest {
    public final String reason;

    public BucketLoadRequest(String reason) {
        this.reason = reason;
    }
}
