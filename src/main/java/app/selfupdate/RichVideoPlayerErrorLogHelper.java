/*
 * Every event is built through the private log method, which stamps the event name with the
 * category, video id and message. The public methods then add their own fields and send the event.
 * Reliability events use the fixed category "reliability" and go through the static method, which
 * takes the helper as its first argument.
 */
package app.selfupdate;

/** Reports a player's errors, warnings and reliability events as analytics events. */
public final class RichVideoPlayerErrorLogHelper {

    public static void logReliabilityEvent(RichVideoPlayerErrorLogHelper helper, String videoId, ErrorSource source, String label, String message) {
        helper.log("video_reliability", "reliability", videoId, message).putString("source", source.value).putString("label", label).log();
    }

    public void logWarning(String category, String message, String videoId) {
        log("video_player_warning", category, videoId, message).log();
    }

    public void logSoftError(String category, String message, String videoId) {
        log("video_player_soft_error", category, videoId, message).log();
    }

    /**
     * The type is sent as its enum constant name, so renaming a PlayerErrorType constant changes
     * the logged value.
     */
    public void logError(String category, String videoId, ErrorSource source, PlayerErrorType type, String message) {
        log("video_player_error", category, videoId, message).putString("source", source.value).putString("type", type.name()).log();
    }

    private EventLogger log(String event, String category, String videoId, String message) {
        return new EventLogger(event).putString("category", category).putString("video_id", videoId).putString("message", message);
    }
}
