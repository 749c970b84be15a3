/*
 * Wraps one SharedPreferences.Editor made at construction, keyed by each PrefKey's path. The put
 * and remove methods stage changes on it and return this for chaining, and commit writes them all
 * at once.
 */
package app.selfupdate;

import android.content.SharedPreferences;

/** Collects changes to the preference store; nothing is written until {@link #commit()}. */
public class PrefsEditor implements PreferencesEditor, PrefEditor {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public PrefsEditor putBoolean(PrefKey key, boolean value) {
        editor.putBoolean(key.path, value);
        return this;
    }

    public PrefsEditor putInt(PrefKey key, int value) {
        editor.putInt(key.path, value);
        return this;
    }

    public PrefsEditor putLong(PrefKey key, long value) {
        editor.putLong(key.path, value);
        return this;
    }

    public PrefsEditor putString(PrefKey key, String value) {
        editor.putString(key.path, value);
        return this;
    }

    public PrefsEditor remove(PrefKey key) {
        editor.remove(key.path);
        return this;
    }

    /** Removes the key and every key under it. */
    public PrefsEditor removeTree(PrefKey key) {
        // The keys come from what is stored now, so a key only put in this editor and not yet
        // committed is not removed; a path matches by plain string prefix of key.path.
        for (String path : prefs.getAll().keySet()) {
            if (path.startsWith(key.path)) {
                editor.remove(path);
            }
        }
        return this;
    }

    public boolean commit() {
        // SharedPreferences.Editor.commit writes synchronously and returns false when the write
        // fails.
        return editor.commit();
    }
}
