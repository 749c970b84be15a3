/*
 * Builds per-fetch cache settings from a base config. The base reads its freshness window once, at
 * construction. resolve returns a new copy with a possibly changed max age and disabled flag, and
 * leaves the base unchanged. Its public fields are copied as they stand at call time. Each copy
 * records when it was made, and that time is also the start of its fetch timing.
 */
package app.selfupdate;

/**
 * How a surface's data is fetched and kept: data is fresh for maxAgeSeconds (the freshness window
 * of experiment 567515508377394, in ms; 9 minutes when unset), may be shown stale under the
 * ALLOW_STALE policy, and expires after maxStaleSeconds (a day). {@link #resolve} gives the settings
 * of one fetch: none without a key, a refresh (type 1) takes no cached data as fresh, and a
 * prefetch (type 3) runs only under the prefetch gate (2306133881581021627).
 */
public class FetchConfig implements FetchTiming {
    private static final long PREFETCH_GATE = 2306133881581021627L;

    public final ScopeState scopeState;
    public long maxAgeSeconds;
    public long maxStaleSeconds;
    public CachePolicy policy;
    private final boolean disabled;
    /**
     * Set separately for every instance, resolved copies included.
     */
    private final long madeAtMs = System.currentTimeMillis();

    public FetchConfig(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
        // The experiment value is read in milliseconds.
        long freshMs = ((ExperimentGate) ServiceLocator.A06(0, 9875, this.scopeState)).getLong(567515508377394L);
        // Unset (0) gives 540000 ms, so 540 s; 600000 gives 600 s. Any value under 1000 ms
        // truncates to 0 s.
        this.maxAgeSeconds = (freshMs == 0L ? 540000L : freshMs) / 1000;
        // 86400 s is one day.
        this.maxStaleSeconds = 86400L;
        this.policy = CachePolicy.ALLOW_STALE;
        this.disabled = false;
    }

    /**
     * Shares the base's scope state, so resolved copies look up the same services.
     */
    private FetchConfig(FetchConfig base, long maxAgeSeconds, boolean disabled) {
        this.scopeState = base.scopeState;
        this.maxAgeSeconds = maxAgeSeconds;
        this.maxStaleSeconds = base.maxStaleSeconds;
        this.policy = base.policy;
        this.disabled = disabled;
    }

    /** The settings for a fetch of the type (0 normal, 1 refresh, 3 prefetch) and key. */
    public FetchConfig resolve(int fetchType, FetchKey key) {
        // Without a key, the fetch is always off, whatever the fetch type.
        if (key == null) {
            return new FetchConfig(this, this.maxAgeSeconds, true);
        }
        // A max age of 0 means no cached data counts as fresh; the disabled flag carries over from
        // the base.
        if (fetchType == 1) {
            return new FetchConfig(this, 0L, this.disabled);
        }
        // Prefetches are turned off when the gatekeeper from the same service lookup reports the
        // gate closed. Other fetch types skip the check.
        if (fetchType == 3 && !((GatekeeperStore) ServiceLocator.A06(0, 9875, this.scopeState)).isEnabled(PREFETCH_GATE)) {
            return new FetchConfig(this, this.maxAgeSeconds, true);
        }
        return new FetchConfig(this, this.maxAgeSeconds, this.disabled);
    }

    /** As fetch timing: from when these settings were made (resolved for a fetch) until now. */
    @Override
    public long getStartTime() {
        // For a resolved copy, this is when resolve ran.
        return this.madeAtMs;
    }

    @Override
    public long getEndTime() {
        // Read fresh on every call, so the measured span keeps growing until the caller stops
        // asking.
        return System.currentTimeMillis();
    }

    /** True when the fetch these settings are for does not run. */
    public boolean isDisabled() {
        return this.disabled;
    }
}
