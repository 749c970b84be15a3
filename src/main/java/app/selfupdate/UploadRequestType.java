/*
 * The declaration order fixes the ordinals that the enqueue switch maps, so reordering the
 * constants changes how each kind is handled.
 */
package app.selfupdate;

/**
 * Why an upload is enqueued. UploadManager.enqueue switches on the ordinal: 0 first attempt,
 * 1 and 5 user retry/restart, 2 auto retry, 3 and 4 logged as auto retry.
 */
public enum UploadRequestType {
    InitialPost,
    UserRetry,
    AutoRetry,
    Resume,
    /** Handled like Resume; no caller here sends it. */
    ScheduledRetry,
    UserRestart
}
