/*
 * Collects the sources of the live connection's settings from one injector, building new ones on
 * every get. They are shared preferences, plus one AppConfigStore exposed both as gatekeepers read
 * by number and as the untyped config object.
 */
package common;

import app.selfupdate.AppConfigStore;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * What the live connection's settings are read from: the stored preferences (staging override),
 * the gatekeepers and the config values.
 */
public final class LiveQueryConfig {
    public final FbSharedPreferences sharedPreferences;
    public final Gatekeepers gatekeeperStore;
    public final Object mobileConfig;

    private LiveQueryConfig(Injector injector) {
        this.sharedPreferences = SharedPreferencesProvider.get(injector);
        // One lookup feeds both fields, so gatekeeper reads and config reads go to the same store.
        // The cast throws ClassCastException if the service is of another type.
        AppConfigStore config = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
        this.gatekeeperStore = new Gatekeepers(config);
        this.mobileConfig = config;
    }

    public static LiveQueryConfig get(Injector injector) {
        return new LiveQueryConfig(injector);
    }

    /** Gatekeepers by number, with a default for one never set. */
    public static final class Gatekeepers {
        private final AppConfigStore config;

        Gatekeepers(AppConfigStore config) {
            this.config = config;
        }

        public boolean get(int id, boolean defaultValue) {
            // Passes defaultValue to getBool, which returns it for a gate that was never set:
            // get(5, true) gives true when gate 5 is unset.
            return config.getBool(id, defaultValue);
        }
    }
}
