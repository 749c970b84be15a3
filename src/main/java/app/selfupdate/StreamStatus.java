/*
 * Sent to a streamer's setStreamStatus: StreamerBase's innermost layer sets PAUSED or ACTIVE when
 * pausing changes, and STOPPED when streaming ends.
 */
package app.selfupdate;

/**
 * Whether a live stream is sending: a streamer is told of each change.
 */
public enum StreamStatus {
    ACTIVE,
    PAUSED,
    STOPPED
}
