/*
 * Reads two boolean preferences under ROOT/notifications through static helpers that take the
 * settings object. getInstance wraps the injector's shared preferences in a new object on each
 * call. That object holds nothing but the reference, so two instances always read the same values.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/** The user's notification settings in the preferences: notifications on, and alerts (sound, vibration, light) on; both on unless set off. */
public final class NotificationSettings {
    /**
     * Both keys extend the same notifications prefix, so they sit side by side in the preference
     * tree.
     */
    public static final PrefKey2 ENABLED = PrefsHolder.ROOT.extend("notifications").extend("enabled");
    public static final PrefKey2 ALERTS = PrefsHolder.ROOT.extend("notifications").extend("alerts");

    private final FbSharedPreferences preferences;

    private NotificationSettings(FbSharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static NotificationSettings getInstance(Injector injector) {
        return new NotificationSettings(SharedPrefsProvider.get(injector));
    }

    public static boolean isEnabled(NotificationSettings settings) {
        // Reads on every call with nothing cached, so a change to the preference shows up at the
        // next check.
        return settings.preferences.getBoolean(ENABLED, true);
    }

    public static boolean isAlertEnabled(NotificationSettings settings) {
        return settings.preferences.getBoolean(ALERTS, true);
    }
}
