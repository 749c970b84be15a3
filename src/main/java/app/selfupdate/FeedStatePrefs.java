/*
 * Exposes the same feed preferences under a third name, sharedPrefs, which is the same object as
 * prefs and preferences.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The feed's preferences, as the story collection worker reads them.
 */
public class FeedStatePrefs extends FeedPreferencesHolder {
    public final FbSharedPreferences sharedPrefs = prefs;

    public FeedStatePrefs(Injector injector) {
        super(injector);
    }
}
