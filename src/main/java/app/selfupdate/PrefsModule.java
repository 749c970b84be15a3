/*
 * A static entry that passes the same injector on to SharedPrefsProvider.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Gives the app's shared preferences.
 */
public final class PrefsModule {
    public static FbSharedPreferences get(Injector injector) {
        return SharedPrefsProvider.get(injector);
    }
}
