/*
 * Converts the tray's freshness window from a config value in milliseconds into whole seconds,
 * reading it anew on every call.
 */
package app.selfupdate;

/**
 * The stories tray's fetch settings: a cached tray answers a fetch while it is younger than the
 * TTL, the freshness window of the tray (experiment 567515508377394, in ms; 9 minutes when unset).
 */
public final class TrayConfigProvider {
    private final ScopeState scopeState;

    public TrayConfigProvider(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }

    /** The TTL in seconds. */
    public int getTtl() {
        long freshMs = ((ExperimentGate) ServiceLocator.A06(0, 9875, this.scopeState)).getLong(567515508377394L);
        // 0 means unset and becomes 540000 ms, giving 540; 90000 gives 90, and 1500 truncates to
        // 1.
        return (int) ((freshMs == 0L ? 540000L : freshMs) / 1000);
    }
}
