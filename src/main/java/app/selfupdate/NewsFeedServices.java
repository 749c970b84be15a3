/*
 * Wires the news feed into the ServiceLocator. register maps integer keys, or classes, to
 * factories, mostly as singletons. Many of those factories look up other keys, such as 9875, 33585
 * and 9850, so the keys they need must be registered before those factories run. preloadStoredFeed
 * relies on two services from register, the fresh feed config (41639) and the full cache store
 * (34163). The grouping comments in register show which part of the feed each block serves.
 */
package app.selfupdate;

import android.app.Application;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.debug.feed.DebugFeedConfig;
import com.facebook.feedback.comments.vpv_logging.recent_vpv.RecentCommentVpvsHelper;
import com.facebook.inject.AssistedProvider;


/**
 * The news feed's services: the feed database and its writers, the fetch method and
 * its helpers, ranking, ad signals, feed unit logging and the feed loaders.
 */
public final class NewsFeedServices {
    private NewsFeedServices() {
    }

    /**
     * Returns service 9875 cast to GatekeeperStore. The fetch method's factory reads the same key
     * as an ExperimentGate, so whatever is registered there must pass both casts.
     */
    private static GatekeeperStore config(Injector injector) {
        return (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    /**
     * Starts loading the stored news feed in the background, for the feed's first load to show
     * before the network answers.
     */
    public static void preloadStoredFeed(Injector injector) {
        // Reads the prefetch flag once, when the call is made. A later change to FreshFeedConfig
        // does not reach the handler already passed to startLoad.
        boolean prefetchEnabled = ((FreshFeedConfig) ServiceLocator.lookup(-1, 41639, injector)).prefetchEnabled;
        ((FullCacheStore) ServiceLocator.lookup(-1, 34163, injector))
                .startLoad(AbrState.FULL_CACHE, new FullCacheHandler(injector, prefetchEnabled));
    }

    /**
     * The keys are fixed ints shared with lookups elsewhere. A key can only be changed here
     * together with every lookup that uses it.
     */
    public static void register() {
        // The two flags of the empty feed's no-content placeholder, read as the shipped settings
        // give them by their ids (unset: off).
        for (long flag : new long[] {8938, 8654}) {
            // The cast back to int is exact for these small ids. The lambda captures the long flag
            // and asks AppConfigStore each time the factory runs.
            ServiceLocator.register((int) flag, injector -> AppConfigStore.getInstance().isEnabled(flag));
        }
        // The feed database, its store and what writes fetched pages into it.
        ServiceLocator.registerSingleton(41595, injector -> {
            // One FeedDatabase, on the application context, backs the cache config and both
            // writers, so all three work on the same database.
            FeedDatabase database = new FeedDatabase(ContextProvider.get(injector).getApplicationContext());
            // The store's two FeedDbWriter arguments are separate instances that write to that one
            // shared database.
            return new FeedDbStore(injector.getApplicationInjector(),
                    new HomeStoriesCache((FbInjector) injector.getApplicationInjector(), new StoryIdProvider(), new FeedCacheConfig(database)),
                    new FeedDbWriter(database), new FeedDbWriter(database));
        });
        // These constructor references are handed the injector, so such classes resolve their own
        // dependencies from it.
        ServiceLocator.registerSingleton(41413, FeedDbLease::new);
        ServiceLocator.registerSingleton(8575, SerializerContext::new);
        // Lambdas that ignore their injector, like this one, build objects that take no
        // dependencies.
        ServiceLocator.registerSingleton(9792, injector -> new com.facebook.graphservice.interfaces.TreeSerializer());
        // The factory gets the application context rather than an activity, so the singleton never
        // keeps a screen alive.
        ServiceLocator.registerSingleton(33785, injector -> new TreeFileFactory(ContextProvider.get(injector).getApplicationContext()));
        ServiceLocator.registerSingleton(33907, TreeUnitSerializer::new);
        ServiceLocator.registerSingleton(26957, injector -> new StoryIdIndex());
        ServiceLocator.registerSingleton(32983, FeedEventDispatcher::new);
        // The argument comes from ServiceLocator.current() instead of from the injector passed to
        // this factory.
        ServiceLocator.registerSingleton(41406, injector -> LiveStoryCache.getInstance(ServiceLocator.current()));
        // This is the store that preloadStoredFeed starts loading.
        ServiceLocator.registerSingleton(34163, FullCacheStore::new);
        ServiceLocator.registerSingleton(41601, FeedCacheWriter::new);

        // Fetching pages: the method, its parameters and the state it reads and reports to.
        ServiceLocator.registerSingleton(41602, injector -> new FetchNewsFeedMethod(injector.getApplicationInjector(),
                (ExperimentGate) ServiceLocator.lookup(-1, 9875, injector),
                (Clock2) ServiceLocator.lookup(-1, 33585, injector),
                (ErrorReporter2) ServiceLocator.lookup(-1, 9850, injector),
                new FeedDataSource(injector.getApplicationInjector())));
        ServiceLocator.registerSingleton(25000, FeedQueryParams::new);
        ServiceLocator.registerSingleton(25014, DebugFeedConfig::new);
        ServiceLocator.registerSingleton(10721, PymkConfig::new);
        ServiceLocator.registerSingleton(8776, PrivateSharingChecker::new);
        ServiceLocator.registerSingleton(9778, NtContextProvider::new);
        ServiceLocator.registerSingleton(26712, injector -> new TokenLookup());
        ServiceLocator.registerSingleton(41574, CacheMissCounter::new);
        ServiceLocator.registerSingleton(41589, FeedGatekeeperHolder::new);
        ServiceLocator.registerSingleton(41548, ExperimentParams::new);
        // preloadStoredFeed reads its prefetchEnabled flag from this instance.
        ServiceLocator.registerSingleton(41639, FreshFeedConfig::new);
        // Each of these two singletons gets the store through config(injector) when it is created,
        // and keeps that instance.
        ServiceLocator.registerSingleton(41640, injector -> new FeedFetchSettings(config(injector)));
        ServiceLocator.registerSingleton(41633, injector -> new FeedConfig2(config(injector)));
        ServiceLocator.registerSingleton(41586, PrefetchPrefs::new);
        ServiceLocator.registerSingleton(41636, FeedEdgeResolver::new);
        ServiceLocator.registerSingleton(41568, FbDataConnectionManager::new);
        ServiceLocator.registerSingleton(9586, BatteryMonitor::new);
        // AppSessionInfo is registered for activity lifecycle callbacks at the moment this factory
        // runs, so it sees no activity changes from before then. The cast needs the application
        // context to be the Application.
        ServiceLocator.registerSingleton(9838, injector -> {
            AppSessionInfo info = new AppSessionInfo();
            ((Application) ContextProvider.get(injector).getApplicationContext()).registerActivityLifecycleCallbacks(info);
            return info;
        });

        // Fetch timing, start state, results and logs.
        ServiceLocator.registerSingleton(32987, ColdStartTrackerHolder::new);
        ServiceLocator.registerSingleton(41615, FetchMarkers::new);
        ServiceLocator.registerSingleton(41605, FeedFetchResultReporter::new);
        ServiceLocator.registerSingleton(41622, DesertFeedLogger::new);
        ServiceLocator.registerSingleton(33128, injector -> new DeletedEdgeTracker());
        ServiceLocator.registerSingleton(9831, RecentCommentVpvsHelper::new);
        ServiceLocator.registerSingleton(41667, injector -> new RecentVpvsStore());
        ServiceLocator.registerSingleton(41668, injector -> new RecentCommentVpvsStore());

        // Ranking.
        ServiceLocator.registerSingleton(41551, FilterContext::A00);
        ServiceLocator.registerSingleton(41550, injector -> new StoryWaitingState());
        // RerankState is not a singleton. AssistedProvider builds one per request, with its String
        // taken from the caller's first argument; anything other than a String there fails the
        // cast with ClassCastException.
        AssistedProvider.registerKind(RerankState.KIND, (injector, args) -> new RerankState(injector, (String) args[0]));

        // Ad signals.
        ServiceLocator.registerSingleton(41608, AdSignalCache::getInstance);
        // The ad manager and the ads database handler resolve their own dependencies from the
        // injector, like the other constructor references.
        ServiceLocator.registerSingleton(41607, AdSignalManager::new);
        ServiceLocator.registerSingleton(41609, AdsDbHandler::new);
        ServiceLocator.registerSingleton(33115, injector -> new DbCommandQueue());
        ServiceLocator.registerSingleton(41627, PageKeyResolver::new);

        // Feed unit logging and the edge cache.
        ServiceLocator.registerSingleton(41603, FeedUnitCache::new);
        ServiceLocator.registerSingleton(41638, FeedSamplingGate::new);
        ServiceLocator.registerSingleton(41558, VpvFeedTracker::A01);
        ServiceLocator.registerSingleton(41560, injector -> new EdgeRecorder());
        // The timeout config of each feed's current fetch session, read by the collection tasks.
        ServiceLocator.registerSingleton(26290, injector -> new FeedTimeoutConfigs());

        // The state-machine loader's setup: its coordinator's holder and listener, and what its
        // head loads, batches and teardown read.
        ServiceLocator.registerSingleton(41415, injector -> new CoordinatorListener());
        ServiceLocator.registerSingleton(41588, injector -> new CoordinatorHolder());
        ServiceLocator.registerSingleton(41684, EdgeTimingLogger::new);
        ServiceLocator.registerSingleton(41205, HeadFetchDelayPolicy::new);
        ServiceLocator.registerSingleton(41251, injector -> new FirstEdgeTracker());
        ServiceLocator.registerSingleton(41157, GroupFeedStoryFilter::new);
        ServiceLocator.registerSingleton(8595, FeedPrefetchScheduler::new);
        ServiceLocator.registerSingleton(26305, injector -> new StoryPublishStateCache());
        ServiceLocator.registerSingleton(34333, com.facebook.feed.util.injection.FeedClientSideInjectionTool::new);
        ServiceLocator.registerSingleton(33653, MegaphoneFetcher::new);
        ServiceLocator.registerSingleton(26290, injector -> new FeedTimeoutConfigs());

        // The feed loaders.
        ServiceLocator.registerType(FeedDataLoaderManager.class, FeedDataLoaderManager::getInstance);
        // Both class lookups go through FeedDataLoaderManager.getInstance, so a FeedLoaderFactory
        // lookup returns whatever the manager lookup returns.
        ServiceLocator.registerType(FeedLoaderFactory.class, FeedDataLoaderManager::getInstance);
        ServiceLocator.registerType(FeedDataLoaderHandler.class, FeedDataLoaderHandler::new);

        // Looked up by class through ViewDescriptionBuilderModule.
        ServiceLocator.registerType(ViewDescriptionBuilder.class, injector -> new ViewDescriptionBuilder());
    }
}
