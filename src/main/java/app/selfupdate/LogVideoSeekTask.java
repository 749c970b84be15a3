/*
 * Supplies the seek event name from the string table and passes every other value to
 * VideoPositionEventTask, which builds and logs the event.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/** Logs a video's seek event off the caller's thread. */
public final class LogVideoSeekTask extends VideoPositionEventTask {
    public LogVideoSeekTask(VideoLoggingUtils logger, JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        // The name is looked up again for each new task, not cached here.
        super(StringTable.get(AbrState.A03), logger, trackingCodes, playerType, debugReason, positionMs, videoId, playerOrigin, playbackStateSnapshot);
    }
}
