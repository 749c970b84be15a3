package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The config of one client-ranked feed product: its feed type and names, its story pools (their
 * types, size, eligibility and limits), how many stories a load sends to the UI per cause, the
 * delays of storage events, how long and how many stories storage keeps, and the recent-VPV cache
 * it sends with fetches. Ads channel requests read their edge option flags from it too.
 */
public final class FeedConfig {
    public final FeedType feedType;
    public final String name;
    public final String productId;
    public final String feedKey;
    public boolean usesProvider;
    public ImmutableList<PoolType> poolTypes = ImmutableList.of(new PoolType());
    public int poolSize = 50;
    public PoolEligibility eligibility = new PoolEligibility(ImmutableList.of(), ImmutableList.of());
    /** Above 0, unseen stories are counted up to this many per pool. */
    public int maxEntries;
    public int defaultPoolSize = 10;
    public final Map<FetchCause, Integer> limitsByCause = new EnumMap<>(FetchCause.class);
    public int minUnseenStories = 5;
    public final Map<FetchCause, Long> fetchDelays = new EnumMap<>(FetchCause.class);
    public long ttlMillis = TimeUnit.DAYS.toMillis(1);
    public int maxStoriesInStorage = 200;
    /** One insert in sampleRate purges storage down to maxStoriesInStorage. */
    public int sampleRate = 20;
    public ImmutableList<FeedType> purgeTypes;
    public boolean recentVpvsEnabled;
    public int vpvCacheId;
    public RecentVPVsSerializerConfig vpvSerializerConfig;
    public final ExperimentConfig experimentConfig = AppConfigStore.getInstance();
    public boolean optionEnabled;
    public boolean fallbackEnabled;

    public FeedConfig(FeedType feedType, String name) {
        this.feedType = feedType;
        this.name = name;
        this.productId = name;
        this.feedKey = name;
        this.purgeTypes = ImmutableList.of(feedType);
    }
}
