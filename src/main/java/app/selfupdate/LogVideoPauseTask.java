/*
 * Supplies the pause event name from the string table and passes every other value to
 * VideoPositionEventTask, which builds and logs the event.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/** Logs a video's pause event off the caller's thread. */
public final class LogVideoPauseTask extends VideoPositionEventTask {
    public LogVideoPauseTask(VideoLoggingUtils logger, JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        // The name is looked up again for each new task, not cached here.
        super(StringTable.get(AbrState.A0Y), logger, trackingCodes, playerType, debugReason, positionMs, videoId, playerOrigin, playbackStateSnapshot);
    }
}
