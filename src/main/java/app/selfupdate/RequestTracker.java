/*
 * volatile, so a state written on the request's thread is seen by other threads without locking.
 */
package app.selfupdate;

/**
 * The state of one background feed request: INITIAL until it completes or fails.
 */
public final class RequestTracker {
    public volatile RequestStatus state = RequestStatus.INITIAL;
}
