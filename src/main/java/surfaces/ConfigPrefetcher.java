/*
 * getInstance ignores its injector and returns the same eagerly built instance, which holds no
 * state and has no methods.
 */
package surfaces;

import app.selfupdate.Injector;

/** Fetches the confirmation flow's settings ahead of the code input. One per application. */
public final class ConfigPrefetcher {
    private static final ConfigPrefetcher INSTANCE = new ConfigPrefetcher();

    private ConfigPrefetcher() {
    }

    public static ConfigPrefetcher getInstance(Injector injector) {
        return INSTANCE;
    }
}
