package app.selfupdate;

/**
 * The settings a player's heartbeat logger reads: its injector, through which it looks up the
 * experiment gates, and the logging values of the application's config.
 */
public final class NetworkSettingsGate {
    public final Injector context;

    public NetworkSettingsGate(Injector context) {
        this.context = context;
    }

    /** Whether live videos' events are logged (the "video_live_logging" setting). */
    public boolean isLiveLoggingEnabled() {
        return AppConfigStore.getInstance().isEnabledFlag("video_live_logging");
    }

    /** Stalls longer than this (ms) are reported in detail; 0, the default, reports none. */
    public int getStallThresholdMs() {
        return AppConfigStore.getInstance().getInt("video_stall_detail_threshold_ms", 0);
    }
}
