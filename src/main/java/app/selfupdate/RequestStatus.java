/*
 * Only two values, so code can tell not-yet-handled from done and nothing more.
 */
package app.selfupdate;

/**
 * The state of a feed request or of its result: not yet handled, or done.
 */
public enum RequestStatus {
    INITIAL,
    FINISHED
}
