/*
 * Holds the injector plus two public mutable settings. Both getters simply return their fields,
 * which read false and 0 until something assigns them.
 */
package app.selfupdate;

/**
 * The settings a player's heartbeat logger reads: its injector, through which it looks up the
 * experiment gates, and its logging values (nothing sets them).
 */
public final class NetworkSettingsGate {
    public final Injector context;
    /** Whether live videos' events are logged. */
    public boolean liveLoggingEnabled;
    /** Stalls longer than this (ms) are reported in detail; 0 reports none. */
    public int stallThresholdMs;

    public NetworkSettingsGate(Injector context) {
        this.context = context;
    }

    public boolean isLiveLoggingEnabled() {
        return liveLoggingEnabled;
    }

    public int getStallThresholdMs() {
        return stallThresholdMs;
    }
}
