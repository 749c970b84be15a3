/*
 * Looks up a named gate in the app config store singleton on every call, with no caching here.
 */
package common;

import app.selfupdate.AppConfigStore;

/**
 * Gates read by name from the shipped config.
 */
public final class GatekeeperUtils {
    private GatekeeperUtils() {
    }

    public static boolean isEnabled(String name) {
        return AppConfigStore.getInstance().isEnabled(name);
    }
}
