/*
 * Sets the success and failure event names for blue service saves and leaves everything else to
 * PendingStorySaveCallback.
 */
package app.selfupdate;

/**
 * Reports a pending story save through the blue service that failed; a success is only logged.
 */
public final class LogFailureCallback extends PendingStorySaveCallback {
    public LogFailureCallback(PendingStoryDbWriter writer, String storyId, String reason) {
        super(writer, storyId, reason, "blue_service_write_success", "pending_story_blue_service_save_failed");
    }
}
