/*
 * Captures everything a position event needs in final fields when it is constructed, so run() can
 * build and log the event later on another thread without reading the player's live state. run()
 * turns the position into seconds, adds the playback state from the snapshot, and then hands the
 * event to VideoLoggingUtils, which adds the common fields and logs it. Subclasses choose the
 * event name.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Logs a video's event at a position off the caller's thread (a pause or a seek): its debug
 * reason and position, the video's playback state, and the fields every video event carries.
 */
public abstract class VideoPositionEventTask implements Runnable {
    private final String eventName;
    private final VideoLoggingUtils logger;
    private final JsonNode trackingCodes;
    private final PlayerType playerType;
    private final String debugReason;
    private final int positionMs;
    private final String videoId;
    private final PlayerOrigin playerOrigin;
    private final PlaybackStateSnapshot playbackStateSnapshot;

    protected VideoPositionEventTask(String eventName, VideoLoggingUtils logger, JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        this.eventName = eventName;
        this.logger = logger;
        this.trackingCodes = trackingCodes;
        this.playerType = playerType;
        this.debugReason = debugReason;
        this.positionMs = positionMs;
        this.videoId = videoId;
        this.playerOrigin = playerOrigin;
        this.playbackStateSnapshot = playbackStateSnapshot;
    }

    @Override
    public void run() {
        LoggingEvent event = new LoggingEvent(eventName);
        event.putString("debug_reason", debugReason);
        // Float division turns milliseconds into seconds, so 1500 becomes 1.5; the float is then
        // widened to a double.
        event.putDouble("video_time_position", positionMs / 1000.0f);
        VideoLoggingUtils.addPlaybackStateInfo(event, playbackStateSnapshot, videoId);
        // A missing snapshot counts as not sponsored instead of failing.
        boolean sponsored = playbackStateSnapshot != null && playbackStateSnapshot.isSponsored();
        VideoLoggingUtils.addCommonFieldsAndLog(logger, event, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }
}
