/*
 * A single callback that receives the preferences object that changed and the key that changed in
 * it.
 */
package common;

import app.selfupdate.PrefKey;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Told when a watched preference changes.
 */
public interface PreferenceChangeListener {
    void onSharedPreferenceChanged(FbSharedPreferences preferences, PrefKey key);
}
