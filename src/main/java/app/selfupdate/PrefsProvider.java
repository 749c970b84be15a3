/*
 * Keeps an injector provider and the Application together for lookups. The keep-screen-on key is
 * built once, when the class loads, by appending "react/" and then "keep_screen_on" to the root
 * key with subKey.
 */
package app.selfupdate;

import android.app.Application;

import com.facebook.inject.APAProviderShape0S0000000;

/** Looks up the shared preferences of the React screens in the given provider's injector. */
public final class PrefsProvider {
    /** Whether React screens keep the screen on while shown. */
    public static final PrefKey2 KEEP_SCREEN_ON = ((PrefKey2) PrefsHolder.ROOT).subKey("react/").subKey("keep_screen_on");

    public final APAProviderShape0S0000000 injector;
    public final Application application;

    public PrefsProvider(APAProviderShape0S0000000 injector, Application application) {
        this.injector = injector;
        this.application = application;
    }
}
