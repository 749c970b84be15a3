/*
 * Warms a feed's cache. load logs the reason and then returns whatever the database store reads
 * for the feed type, with fixed read arguments.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.inject.APAProviderShape0S0000000;

/** Reads a feed's stored stories ahead of its next load, for the reason given. */
public final class FeedWarmupTask implements FeedCacheLoader {
    private final ScopeState scope;
    private final FeedType feedType;
    private final FetchReason reason;

    public FeedWarmupTask(APAProviderShape0S0000000 provider, FeedType feedType, FetchReason reason) {
        // The scope with provider 3 is where both services are looked up in load.
        this.scope = new ScopeState(3, provider);
        this.feedType = feedType;
        this.reason = reason;
    }

    @Override
    public Object load() {
        ((FeedLogger) ServiceLocator.get(0, 41610, scope)).logWithArg("FeedWarmupTask", "warm up", reason.name());
        // The log is written first, so the reason is recorded even if the read throws.
        return ((FeedDbStore) ServiceLocator.get(1, 41595, scope)).loadFromDb(feedType, 0, true, true, 0);
    }
}
