/*
 * Names the two live-stream event kinds: manifest fetch and segment download.
 */
package app.selfupdate;

public enum LiveStreamEventType {
    LIVE_STREAM_MANIFEST_FETCH,
    LIVE_STREAM_SEGMENT_DOWNLOAD
}
