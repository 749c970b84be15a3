/*
 * Fetches the preferences through ServiceLocator.lookup with a fixed id and casts the result. If a
 * different type is registered under that id, the cast throws ClassCastException.
 */
package common;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The app's shared preferences (service 34166).
 */
public final class SharedPreferencesProvider {
    private SharedPreferencesProvider() {
    }

    public static FbSharedPreferences get(Injector injector) {
        return (FbSharedPreferences) ServiceLocator.lookup(-1, 34166, injector);
    }
}
