package app.selfupdate;

/**
 * Gate values are read once here; the fields are public and not final, so later changes in the
 * store are not seen and callers can overwrite them.
 */
public final class FeedLoaderConfig {
    private final ExperimentGate config;

    public boolean prefetchEnabled;         // 286495793616883L
    public boolean cacheEnabled;            // 286495793485810L
    public int maxPageCount;                // 567970770257791L
    public boolean retryEnabled;            // 286495793682420L
    public boolean dedupeEnabled;           // 286495793747957L
    public int pageLimit;                   // 567970770585472L
    public boolean prefetchOnLaunch;        // 286495794010104L
    public boolean trimEnabled;             // 286495793944567L
    public boolean warmStartEnabled;        // 286495794141178L
    public boolean coldStartEnabled;        // 286495794206715L
    public boolean directSignalKeyEnabled;  // 907000121L
    public boolean warmCacheEnabled;        // 907000122L

    public FeedLoaderConfig(Injector ctx) {
        this.config = ExperimentProvider.get(ctx);
        this.prefetchEnabled = ((GatekeeperStore) config).getBoolean(286495793616883L);
        this.cacheEnabled = ((GatekeeperStore) config).getBoolean(286495793485810L);
        // Falls back to 120 when the store has no value for this key; pageLimit below falls back
        // to 30 the same way.
        this.maxPageCount = ((GatekeeperStore) config).getInt(567970770257791L, 120);
        this.retryEnabled = ((GatekeeperStore) config).getBoolean(286495793682420L);
        this.dedupeEnabled = ((GatekeeperStore) config).getBoolean(286495793747957L);
        this.pageLimit = ((GatekeeperStore) config).getInt(567970770585472L, 30);
        this.prefetchOnLaunch = ((GatekeeperStore) config).getBoolean(286495794010104L);
        this.trimEnabled = ((GatekeeperStore) config).getBoolean(286495793944567L);
        this.warmStartEnabled = ((GatekeeperStore) config).getBoolean(286495794141178L);
        this.coldStartEnabled = ((GatekeeperStore) config).getBoolean(286495794206715L);
        // Ad signals of an ad are kept under its signal key rather than its page's key.
        this.directSignalKeyEnabled = ((GatekeeperStore) config).getBoolean(907000121L);
        // Ad signals and page keys are also kept while the cache is warm.
        this.warmCacheEnabled = ((GatekeeperStore) config).getBoolean(907000122L);
    }
}
