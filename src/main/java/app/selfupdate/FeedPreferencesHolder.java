/*
 * Exposes the feed preferences looked up by FeedPrefsHolder under a second field name,
 * preferences.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The feed's preferences, as the data loader coordinator reads them.
 */
public class FeedPreferencesHolder extends FeedPrefsHolder {
    /**
     * Field initializers run after the super constructor returns, so prefs is already set here and
     * both fields refer to the same object.
     */
    public final FbSharedPreferences preferences = prefs;

    public FeedPreferencesHolder(Injector injector) {
        super(injector);
    }
}
