/*
 * A FbSharedPreferences built from a Context. getInstance does not construct one but casts what
 * the ServiceLocator returns for id 34166, so that entry must be of this type.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The app's preference store as the injector hands it out (service 34166).
 */
public final class FbSharedPreferencesImpl extends FbSharedPreferences {
    public FbSharedPreferencesImpl(Context context) {
        super(context);
    }

    public static FbSharedPreferencesImpl getInstance(Injector injector) {
        return (FbSharedPreferencesImpl) ServiceLocator.lookup(-1, 34166, injector);
    }
}
