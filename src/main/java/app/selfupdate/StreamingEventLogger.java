/*
 * Sends one analytics event per streamer start or pause change. Each event carries the broadcast
 * id given at construction and a transport label.
 */
package app.selfupdate;

/**
 * Logs a streamer's start and pause changes, with the transport it streams over (the RTMP or
 * video protocol constant), to the app's event log.
 */
public final class StreamingEventLogger {
    public final String broadcastId;

    public StreamingEventLogger(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    private void log(String name, Integer transport) {
        new EventLogger(name)
                .putString("broadcast_id", broadcastId)
                .putString("transport", AbrState.VIDEO_PROTOCOL.equals(transport) ? "video_protocol" : "rtmp")
                .log();
    }

    public void logStarted(Integer transport) {
        log("live_stream_started", transport);
    }

    public void logPauseChanged(Integer transport) {
        log("live_stream_pause_changed", transport);
    }
}
