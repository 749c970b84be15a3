/*
 * The preferences are fetched once, when getProvider runs; after that, the returned provider calls
 * BLl with USER_ID_KEY and null each time its get is called.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Gives the id of the signed-in user, as the sign-in flow stores it; null when nobody is signed in.
 */
public final class UserIdModule {
    public static final PrefKey USER_ID_KEY = (PrefKey) PrefsHolder.rootKey.child("auth/user_id");

    public static InjectProvider getProvider(Injector injector) {
        FbSharedPreferences prefs = SharedPrefsProvider.get(injector);
        return () -> prefs.BLl(USER_ID_KEY, null);
    }
}
