/*
 * Checks a per-number flag in the shared preferences, stored under OPT_OUT_ROOT extended by the
 * phone number.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.PrefKey2;

import com.facebook.prefs.shared.FbSharedPreferences;

/** Whether the user with a phone number opted out of automatic confirmation. */
public final class LoginStateChecker {
    private final FbSharedPreferences prefs;

    public LoginStateChecker(Injector injector) {
        this.prefs = app.selfupdate.SharedPrefsProvider.get(injector);
    }

    public boolean isOptedOut(String phoneNumber) {
        // A null number counts as not opted out, and a number that was never written reads as
        // false.
        return phoneNumber != null && prefs.getBoolean((PrefKey2) PrefKeyFactory.OPT_OUT_ROOT.extend(phoneNumber), false);
    }
}
