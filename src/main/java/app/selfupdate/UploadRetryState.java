/*
 * Plain mutable fields with no logic of their own. Every counter, time and status code starts at
 * zero, and only mayAutoRetry starts true, so a new state allows automatic retries.
 */
package app.selfupdate;

/**
 * The retry bookkeeping of one upload: when it started and was last tried, how often it failed and
 * was retried (this round and in total, by the user and automatically), and whether it may still
 * be retried automatically. statusCode is the server status of the last failure.
 */
public final class UploadRetryState {
    public long startTime;
    public long lastRetryTime;
    public long lastAttemptTime;
    public int failureCount;
    public int totalFailureCount;
    public int nonNetworkFailureCount;
    public int userRetryCount;
    public int autoRetryCount;
    public int totalAutoRetryCount;
    public boolean mayAutoRetry = true;
    public int statusCode;
}
