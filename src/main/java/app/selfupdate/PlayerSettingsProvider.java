package app.selfupdate;

/**
 * The video player's settings, read from the application's config through its injector; one
 * shared instance, made on first use.
 */
public final class PlayerSettingsProvider {
    private static volatile PlayerSettingsProvider instance;

    public final Injector injector;

    private PlayerSettingsProvider(Injector injector) {
        this.injector = injector;
    }

    public static PlayerSettingsProvider get(Injector injector) {
        if (instance == null) {
            synchronized (PlayerSettingsProvider.class) {
                if (instance == null) {
                    instance = new PlayerSettingsProvider(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }

    /** Whether live videos' events are logged (nothing sets it). */
    public boolean liveLoggingEnabled;
    /** Stalls longer than this (ms) are reported in detail; 0 (nothing sets it) reports none. */
    public int stallThresholdMs;

    public boolean isLiveLoggingEnabled() {
        return liveLoggingEnabled;
    }

    public int getStallThresholdMs() {
        return stallThresholdMs;
    }

    /** Makes sure the shared settings exist before code that reads the player's config. */
    public static void ensureInitialized(Injector injector) {
        get(injector);
    }
}
