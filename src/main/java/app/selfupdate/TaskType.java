package app.selfupdate;

/**
 * What a scheduled task does.
 */
public enum TaskType {
    /** Captures a frame for a capture request. */
    CAPTURE
}
