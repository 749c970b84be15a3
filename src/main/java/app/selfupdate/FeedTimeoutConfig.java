/*
 * Parameters for a delayed database wait in one loader session. The deadline is computed once at
 * construction from the start and the delay: a start of 1000 with a delay of 250 gives 1250.
 * toString leaves out the deadline.
 */
package app.selfupdate;

public final class FeedTimeoutConfig {
    public final int dataLoaderSessionId;
    public final String clientQueryId;
    public final long startTimeStamp;
    public final long delayedDbTimeoutMs;
    /** When the wait for the database ends: the start plus the delay. */
    public final long deadline;

    @Override
    public final String toString() {
        return "SessionParam{dataLoaderSessionId=" + this.dataLoaderSessionId + ", delayedDbTimeoutMs=" + this.delayedDbTimeoutMs + ", startTimeStamp=" + this.startTimeStamp + ", clientQueryId='" + this.clientQueryId + '\'' + '}';
    }

    public FeedTimeoutConfig(int dataLoaderSessionId, long delayedDbTimeoutMs, long startTimeStamp, String clientQueryId) {
        this.dataLoaderSessionId = dataLoaderSessionId;
        this.delayedDbTimeoutMs = delayedDbTimeoutMs;
        this.startTimeStamp = startTimeStamp;
        this.clientQueryId = clientQueryId;
        // The deadline is computed from the constructor arguments, so it cannot drift from the
        // stored start and delay.
        this.deadline = startTimeStamp + delayedDbTimeoutMs;
    }
}
