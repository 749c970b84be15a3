package app.selfupdate;

import android.content.Context;

/**
 * The application's media upload preferences holder, one per application.
 */
public class MediaPrefsProvider {
    private static volatile MediaPrefsProvider instance;

    public MediaPrefsProvider(Context context) {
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
}
