package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The config of one feed product by its feed type and name: whether the edges its requests build
 * take the edge option, set on its own or as the fallback; and, for a client-ranked feed, its
 * key, pools and their rules, how many stories it sends and keeps, how long stored stories live,
 * and its recent-views cache.
 */
public final class FeedConfig {
    static final long OPTION_ENABLED = 907000195L;
    static final long FALLBACK_ENABLED = 907000196L;
    static final long USES_PROVIDER = 907000200L;
    static final long POOL_SIZE = 907000201L;
    static final long MAX_ENTRIES = 907000202L;
    static final long SEND_COUNT = 907000203L;
    static final long MIN_UNSEEN = 907000204L;
    static final long STORAGE_TTL_HOURS = 907000205L;
    static final long PURGE_SAMPLE_RATE = 907000206L;
    static final long MAX_STORED = 907000207L;
    static final long RECENT_VPVS = 907000208L;
    static final long VPV_CACHE_ID = 907000209L;

    public final FeedType feedType;
    public final String name;
    public final boolean optionEnabled;
    public final boolean fallbackEnabled;
    public final String feedKey;
    public final String productId;
    public final boolean usesProvider;
    public final Object experimentConfig;
    public final int poolSize;
    public final int maxEntries;
    public final int defaultPoolSize;
    public final int minUnseenStories;
    public final List<PoolType> poolTypes;
    public final Eligibility eligibility;
    public final Map<FetchCause, Integer> limitsByCause = new EnumMap<>(FetchCause.class);
    public final Map<FetchCause, Long> fetchDelays = new EnumMap<>(FetchCause.class);
    public final long ttlMillis;
    public final int sampleRate;
    public final int maxStoriesInStorage;
    public final ImmutableList<FeedType> purgeTypes;
    public final boolean recentVpvsEnabled;
    public final int vpvCacheId;
    public final RecentVPVsSerializerConfig vpvSerializerConfig;

    public FeedConfig(FeedType feedType, String name, GatekeeperStore config) {
        this.feedType = feedType;
        this.name = name;
        this.optionEnabled = config.getBoolean(OPTION_ENABLED);
        this.fallbackEnabled = config.getBoolean(FALLBACK_ENABLED);
        this.feedKey = feedType.toString();
        this.productId = name;
        this.usesProvider = config.getBoolean(USES_PROVIDER);
        this.experimentConfig = config;
        this.poolSize = (int) config.getLong(POOL_SIZE, 200);
        this.maxEntries = (int) config.getLong(MAX_ENTRIES, 0);
        this.defaultPoolSize = (int) config.getLong(SEND_COUNT, 10);
        this.minUnseenStories = (int) config.getLong(MIN_UNSEEN, 5);
        this.poolTypes = ImmutableList.of(new PoolType(Pool.ALL_STORIES, true, new Ranker()));
        this.eligibility = new Eligibility(ImmutableList.of(), ImmutableList.of());
        this.ttlMillis = TimeUnit.HOURS.toMillis(config.getLong(STORAGE_TTL_HOURS, 24));
        this.sampleRate = (int) config.getLong(PURGE_SAMPLE_RATE, 20);
        this.maxStoriesInStorage = (int) config.getLong(MAX_STORED, 100);
        this.purgeTypes = ImmutableList.of(feedType);
        this.recentVpvsEnabled = config.getBoolean(RECENT_VPVS);
        this.vpvCacheId = (int) config.getLong(VPV_CACHE_ID, 0);
        this.vpvSerializerConfig = recentVpvsEnabled ? new RecentVPVsSerializerConfig(120) : null;
    }
}
