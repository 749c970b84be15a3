/*
 * Keeps one operation UUID under a single key: save overwrites it, get returns null when none is
 * stored, and clear removes it.
 */
package app.selfupdate;

import android.content.SharedPreferences;

/**
 * Remembers which operation the self-update screen follows, so it can be shown again.
 */
public final class UpdateRequestStore {
    private static final String KEY = "requested_operation_uuid";
    private final SharedPreferences preferences;

    public UpdateRequestStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final void save(String operationUuid) {
        // apply writes to disk in the background, but a get right after already sees the new value
        // because the in-memory copy updates at once.
        this.preferences.edit().putString(KEY, operationUuid).apply();
    }

    public final String get() {
        return this.preferences.getString(KEY, null);
    }

    public final void clear() {
        this.preferences.edit().remove(KEY).apply();
    }
}
