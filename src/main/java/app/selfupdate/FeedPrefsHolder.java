/*
 * Looks up the feed preferences once, at construction, through ServiceLocator under id 34166, and
 * keeps them in prefs.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The feed's preferences (service 41586), under each name the feed code reads them by.
 */
public class FeedPrefsHolder {
    public final FbSharedPreferences prefs;

    public FeedPrefsHolder(Injector injector) {
        this.prefs = (FbSharedPreferences) ServiceLocator.lookup(-1, 34166, injector);
    }
}
