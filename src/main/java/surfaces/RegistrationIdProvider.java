/*
 * Keeps one random UUID per install under registration/reg_instance: the first call creates and
 * stores it, and later calls read it back.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsEditor;
import app.selfupdate.PrefsHolder;
import app.selfupdate.SharedPrefsProvider;

import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.UUID;

/** The id of this install's registration, made once and kept in the preferences. */
public final class RegistrationIdProvider {
    private static final PrefKey2 KEY = ((PrefKey2) PrefsHolder.ROOT).subKey("registration/").subKey("reg_instance");

    private RegistrationIdProvider() {
    }

    /**
     * Synchronized on the class, so two first calls in one process cannot each create and store a
     * different id.
     */
    public static synchronized String getRegInstance(Injector injector) {
        FbSharedPreferences prefs = SharedPrefsProvider.get(injector);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefsEditor editor = prefs.edit();
            editor.putString(KEY, id);
            // Once the id is committed, every later call returns the stored value, including calls
            // after a restart.
            editor.commit();
        }
        return id;
    }
}
