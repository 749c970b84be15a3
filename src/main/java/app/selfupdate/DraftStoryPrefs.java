/*
 * Writes the has-drafts flag to the shared preferences; getInstance builds a new wrapper on each
 * call.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The saved-draft flags in the app's preferences.
 */
public final class DraftStoryPrefs {
    public final FbSharedPreferences preferences;

    public DraftStoryPrefs(FbSharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static DraftStoryPrefs getInstance(Injector injector) {
        return new DraftStoryPrefs(FbSharedPreferencesImpl.getInstance(injector));
    }

    public void setHasDrafts(boolean hasDrafts) {
        // commit writes the change at once; each call opens its own editor.
        preferences.edit().putBoolean(DraftStoryPrefKeys.HAS_DRAFTS, hasDrafts).commit();
    }
}
