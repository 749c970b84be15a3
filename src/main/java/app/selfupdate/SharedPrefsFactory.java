package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/** The application's shared preferences (service 34166). */
public final class SharedPrefsFactory {
    private SharedPrefsFactory() {
    }

    public static FbSharedPreferences create(Injector injector) {
        return (FbSharedPreferences) ServiceLocator.get(34166, injector);
    }
}
