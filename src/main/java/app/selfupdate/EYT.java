/*
 * A preference store built on the application context; A00 looks that context up through the
 * Injector, so callers pass only the injector.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.prefs.shared.FbSharedPreferences;

/** The app's shared preferences, as ServiceProvider's services read them. */
public class EYT extends FbSharedPreferences {
    public EYT(Context context) {
        super(context);
    }

    public static EYT A00(Injector injector) {
        return new EYT(ContextProvider.getApplicationContext(injector));
    }
}
