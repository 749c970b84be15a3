/*
 * Builds one event per call with the owner id and universe as string fields and logs it at once.
 * Nothing is batched or deduplicated here.
 */
package internal;

import app.selfupdate.EventLogger;

/**
 * Logs that a page admin was shown the add-to-story button (service 9044).
 */
public final class AdminButtonLogger {
    public void logExposure(String ownerId, String universe) {
        new EventLogger("story_admin_button_exposure").putString("owner_id", ownerId).putString("universe", universe).log();
    }
}
