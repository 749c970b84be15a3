/*
 * Wires the feed cache's services into the ServiceLocator. register first clears the static
 * instances, then binds singletons by id and factories by type. The type factories use
 * double-checked locking on each class's static instance, so each builds one object per
 * application. Clearing the statics first makes a new registration start from fresh objects, not
 * ones built for an earlier injector. start resolves the reporter through the locator, so it needs
 * register to have run.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;

/**
 * The services of the feed cache, minutiae, drafts and story fields: the ids and
 * classes the code looks them up by.
 */
public final class FeedCacheServices {
    /** The most home stories the feed cache reads when the config sets no limit. */
    public static final int DEFAULT_STORY_LIMIT = 50;

    private FeedCacheServices() {
    }

    public static void register() {
        // The application's shared instances start afresh with it.
        FeedCacheDumper.instance = null;
        AlternateStoriesCache.instance = null;
        FeedCacheChangeReporter.instance = null;
        CompostDraftStoryLoader.sInstance = null;
        DraftStoryStore.instance = null;
        MinutiaeCache.instance = null;
        MinutiaeDiskStorage.instance = null;
        MinutiaeDatabase.instance = null;
        MinutiaePrefsStore.instance = null;

        // The feed cache: its story limit (config value and default), its dumper and the
        // alternate stories cache over the same feed database.
        ServiceLocator.registerSingleton(11116, injector -> new CachedConfigValue(AppConfigStore.getInstance()));
        // FeedDbStore.getVersion looks up this same id, so under this binding it returns 50.
        ServiceLocator.registerSingleton(8799, injector -> DEFAULT_STORY_LIMIT);
        ServiceLocator.registerType(CacheDumper.class, injector -> {
            if (FeedCacheDumper.instance == null) {
                synchronized (FeedCacheDumper.class) {
                    if (FeedCacheDumper.instance == null) {
                        // The dumper takes the application injector, which must be an FbInjector
                        // for the cast.
                        FeedCacheDumper.instance = new FeedCacheDumper((FbInjector) injector.getApplicationInjector());
                    }
                }
            }
            return FeedCacheDumper.instance;
        });
        ServiceLocator.registerType(AlternateStoriesCache.class, injector -> {
            if (AlternateStoriesCache.instance == null) {
                synchronized (AlternateStoriesCache.class) {
                    if (AlternateStoriesCache.instance == null) {
                        // Shares the home cache's database supplier, so both caches read one feed
                        // database. FeedDbStore's service must already resolve when this first
                        // runs.
                        AlternateStoriesCache.instance = new AlternateStoriesCache(
                                new FeedCacheConfig(FeedDbStore.getInstance(injector).feedCache.databaseSupplier));
                    }
                }
            }
            return AlternateStoriesCache.instance;
        });
        // FeedCacheChangeReporter keeps its own double-checked instance, so a method reference is
        // all this binding needs.
        ServiceLocator.registerType(FeedCacheChangeReporter.class, FeedCacheChangeReporter::getInstance);

        // Live feed payloads: the thrift types of the data payloads.
        ServiceLocator.registerSingleton(41287, injector -> new TypeRegistryHolder());

        // Drafts.
        ServiceLocator.registerType(CompostDraftStoryLoader.class, injector -> {
            if (CompostDraftStoryLoader.sInstance == null) {
                synchronized (CompostDraftStoryLoader.class) {
                    if (CompostDraftStoryLoader.sInstance == null) {
                        // The loader gets the application injector and the system clock.
                        CompostDraftStoryLoader.sInstance = new CompostDraftStoryLoader(injector.getApplicationInjector(),
                                SystemClockMethodAutoProvider.get());
                    }
                }
            }
            return CompostDraftStoryLoader.sInstance;
        });

        // Live VPVs: the controller's delivery state, one per application.
        ServiceLocator.registerSingleton(41674, VpvState::new);

        // Story debug fields, and the REST API's method runner.
        ServiceLocator.registerType(StoryFieldRegistry.class, StoryFieldRegistry::new);
        ServiceLocator.registerType(ApiMethodRunner.class, injector -> new ApiMethodRunner());
    }

    /** At start: the live feed is told of the feed cache's stories from now on. */
    public static void start(Injector injector) {
        ((FeedCacheChangeReporter) ServiceLocator.current().getInstance(FeedCacheChangeReporter.class, injector)).start();
    }
}
