/*
 * Reads an int from the shared AppConfigStore, defaulting to 0. When asked, it also logs an
 * experiment_exposure event with the parameter and the value read.
 */
package surfaces;

import app.selfupdate.AppConfigStore;
import app.selfupdate.EventLogger;

/** Reads experiment values by name (service 9892), noting each exposure when asked. */
public final class QuickExperimentReader {
    public int readInt(String param, boolean logExposure) {
        int value = AppConfigStore.getInstance().getInt(param, 0);
        if (logExposure) {
            new EventLogger("experiment_exposure").putString("param", param).putInt("value", value).log();
        }
        return value;
    }
}
