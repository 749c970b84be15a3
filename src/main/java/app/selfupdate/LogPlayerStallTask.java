/*
 * Captures the stall details at construction. When run, it builds a "player_stall" event, adds the
 * playback state fields, then the common fields, and sends it.
 */
package app.selfupdate;

/**
 * Logs a player stall off the caller's thread: its reason, the video's playback state, and the
 * fields every video event carries.
 */
public final class LogPlayerStallTask implements Runnable {
    private final VideoLoggingUtils logger;
    private final PlaybackStateSnapshot playbackStateSnapshot;
    private final String videoId;
    private final String reason;
    private final PlayerOrigin playerOrigin;

    public LogPlayerStallTask(VideoLoggingUtils logger, PlaybackStateSnapshot playbackStateSnapshot, String videoId, String reason, PlayerOrigin playerOrigin) {
        this.logger = logger;
        this.playbackStateSnapshot = playbackStateSnapshot;
        this.videoId = videoId;
        this.reason = reason;
        this.playerOrigin = playerOrigin;
    }

    @Override
    public void run() {
        LoggingEvent event = new LoggingEvent("player_stall");
        event.putString("reason", reason);
        VideoLoggingUtils.addPlaybackStateInfo(event, playbackStateSnapshot, videoId);
        // A missing snapshot counts as not sponsored rather than causing a failure.
        boolean sponsored = playbackStateSnapshot != null && playbackStateSnapshot.isSponsored();
        // The event is sent inside this call, and nothing comes back to the caller.
        VideoLoggingUtils.addCommonFieldsAndLog(logger, event, videoId, null, sponsored, playerOrigin, null, false);
    }
}
