/*
 * Builds the broadcast intents for publish session events.
 */
package app.selfupdate;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Makes the broadcasts of publish sessions: the action with the session's data as its extra.
 */
public final class IntentBuilder {
    /**
     * Receivers must read the session data under this same key.
     */
    public static final String EXTRA_DATA = "extra_publish_session_data";

    private IntentBuilder() {
    }

    public static Intent createIntent(String action, Parcelable data) {
        // All five event methods build this same intent shape; receivers tell the events apart
        // only by the action string the caller passes.
        return new Intent(action).putExtra(EXTRA_DATA, data);
    }

    public static Intent forPublishStart(String action, Parcelable data) {
        // Publish start event; apart from its name it is identical to createIntent.
        return createIntent(action, data);
    }

    public static Intent forPublishRestart(String action, Parcelable data) {
        return createIntent(action, data);
    }

    public static Intent forPublishProgress(String action, Parcelable data) {
        return createIntent(action, data);
    }

    public static Intent forPublishComplete(String action, Parcelable data) {
        // Publish completion event; apart from its name it is identical to createIntent.
        return createIntent(action, data);
    }

    public static Intent forVideoUploadComplete(String action, Parcelable data) {
        return createIntent(action, data);
    }
}
