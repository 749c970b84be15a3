package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The app's shared preferences (service 34166) of an injector.
 */
public final class SharedPrefsProvider {
    private SharedPrefsProvider() {
    }

    public static FbSharedPreferences get(Injector injector) {
        return (FbSharedPreferences) ServiceLocator.lookup(-1, 34166, injector);
    }

    public static FbSharedPreferences getInstance(Injector injector) {
        return get(injector);
    }

    public static FbSharedPreferences create(Injector injector) {
        return get(injector);
    }
}
