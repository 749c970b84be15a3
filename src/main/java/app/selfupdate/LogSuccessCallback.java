/*
 * Sets the event names for a local database save of a pending story and leaves the logging to
 * PendingStorySaveCallback.
 */
package app.selfupdate;

/**
 * Logs how the save of a pending story for the given reason went.
 */
public final class LogSuccessCallback extends PendingStorySaveCallback {
    public LogSuccessCallback(PendingStoryDbWriter writer, String storyId, String reason) {
        super(writer, storyId, reason, "db_write_success", "pending_story_save_failed");
    }
}
