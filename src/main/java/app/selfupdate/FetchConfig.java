package app.selfupdate;

/**
 * How story fetches are cached: results are kept maxAgeSeconds, stale ones may be served for
 * maxStaleSeconds under the policy. The same settings apply to every fetch type and key.
 */
public class FetchConfig {

    public final ScopeState scopeState;
    public long maxAgeSeconds;
    public long maxStaleSeconds;
    public CachePolicy policy;

    public FetchConfig(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }

    /** The settings for the fetch type and key. */
    public FetchConfig resolve(int fetchType, FetchKey key) {
        return this;
    }

    public boolean isDisabled() {
        return false;
    }
}
