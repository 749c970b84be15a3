/*
 * The shown count lives in shared preferences under SHOWN_COUNT, and recordShown rewrites it as
 * the current value plus one. The maximum is read from the app config store on every call, so a
 * changed config takes effect at once.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Counts the delights shown (kept in the preferences) against the most that may show, the config
 * value {@link #MAX_COUNT_KEY} (default 3).
 */
public final class DelightsSettingsImpl extends DelightsSettings {
    public static final long MAX_COUNT_KEY = 568108000001L;
    static final PrefKey SHOWN_COUNT = new PrefKey("/delights/shown_count");
    private final FbSharedPreferences prefs;

    public DelightsSettingsImpl(Injector injector) {
        this.prefs = (FbSharedPreferences) ServiceLocator.get(-1, 34166, injector);
    }

    public int getShownCount() {
        // A device that never recorded a delight reads 0.
        return prefs.B5X(SHOWN_COUNT, 0);
    }

    public int getMaxCount() {
        return AppConfigStore.getInstance().getInt(MAX_COUNT_KEY, 3);
    }

    /** Counts one more delight shown. */
    public void recordShown() {
        prefs.edit().putInt(SHOWN_COUNT, getShownCount() + 1).commit();
    }
}
