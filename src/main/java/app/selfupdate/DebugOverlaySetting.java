/*
 * Setting provider that reads the image_debug_overlay preference each time it is asked.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/** Whether the image debug overlay is on, from the preferences (off unless set). */
public final class DebugOverlaySetting implements SettingProvider {
    public static final PrefKey2 KEY = PrefsHolder.ROOT.extend("image_debug_overlay");

    private final FbSharedPreferences preferences;

    public DebugOverlaySetting(FbSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        // Returned boxed as an Object to fit the provider interface; a missing key yields false.
        return preferences.getBoolean(KEY, false);
    }
}
