package app.selfupdate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's media upload preferences, one per application: whether failed uploads are
 * tried again by themselves (on unless the user turned it off).
 */
public class MediaPrefsProvider {
    public static final String PREFS = "media_upload_prefs";
    public static final String KEY_RETRY = "upload_auto_retry";

    private static volatile MediaPrefsProvider instance;

    private final SharedPreferences preferences;

    public MediaPrefsProvider(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MediaPrefsProvider getInstance(Injector injector) {
        if (instance == null) {
            synchronized (MediaPrefsProvider.class) {
                if (instance == null) {
                    instance = new MediaPrefsProvider(ContextProvider.getApplicationContext(injector));
                }
            }
        }
        return instance;
    }

    public boolean isRetryEnabled() {
        return preferences.getBoolean(KEY_RETRY, true);
    }
}
