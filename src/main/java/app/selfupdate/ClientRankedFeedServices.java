/*
 * Registers the client-ranked feed's services with the service locator and builds their loaders.
 * register() binds ids and types to factories; some are singletons, and the rest run on every
 * lookup. A loader lookup and every mutation handler each call newLoader, so a mutation handler
 * never shares the loader that another lookup returns.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.clientsideranking.recentvpvs.RecentVPVsManager;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.HashMap;

/**
 * The services of the client-ranked feed loader: its threads, the story pools, the story
 * fetches and recent views, and the loader of a client-ranked surface (by type: each lookup makes
 * a new loader, initialized, with its own network controller and emitter), with the mutation
 * handler of an owner of such a loader. The loader's feed type is the one its mutations store under.
 */
public final class ClientRankedFeedServices {
    /** The client-ranked feed's page query. */
    public static final String CRF_QUERY_ID = "GroupsTabCRFFeedQuery";
    /** The client-ranked feed's surface, as its loader and emitter events name it. */
    static final String CRF_SURFACE = "groups_tab_crf";
    /**
     * Config key whose long value, cast to int with 200 as the default, is passed to the recent
     * views manager.
     */
    static final long RECENT_VIEWS_KEPT = 907000210L;

    private ClientRankedFeedServices() {
    }

    /**
     * Every factory reads its gatekeepers through this same lookup.
     */
    private static GatekeeperStore config(Injector injector) {
        return (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static void register() {
        // register() has to run before the first lookup of any of these ids or types.
        ServiceLocator.registerSingleton(41277, injector -> new HandlerThreadFactory());
        ServiceLocator.register(26245, injector -> new APAProviderShape0S0000000(injector, 56));
        ServiceLocator.register(41670,
                injector -> new StoryPoolFactory(new APAProviderShape0S0000000(injector, 62)).newPool());
        ServiceLocator.registerSingleton(33787, DefaultStoryStorage::new);
        // The config is read when the manager is built, so later config changes don't reach a
        // manager that already exists.
        ServiceLocator.registerSingleton(8455, injector -> new RecentVPVsManager(injector,
                (int) config(injector).getLong(RECENT_VIEWS_KEPT, 200)));
        ServiceLocator.registerType(StoryDataLoader.class, ClientRankedFeedServices::newLoader);
        ServiceLocator.registerType(MutationHandler.class, ClientRankedFeedServices::newMutationHandler);
    }

    /** The client-side changes of a new client-ranked feed owner, applied through its loader. */
    private static MutationHandler newMutationHandler(Injector injector) {
        CRFOwner owner = new CRFOwner(injector, new EventLogger(injector));
        // The owner gets a loader of its own, built and initialized here.
        owner.loader = newLoader(injector);
        owner.eventHub = new CsrEventHub(new CsrMarkerBinding(injector, new PropertyBag(CRF_SURFACE)));
        owner.prefetcher = new HeadPrefetchHelper(injector);
        return new CRFMutationHandler(owner);
    }

    private static StoryDataLoader newLoader(Injector injector) {
        GatekeeperStore config = config(injector);
        FeedConfig feedConfig = new FeedConfig(FeedType.A04, CRF_SURFACE, config);
        NetworkConfig networkConfig = new NetworkConfig();
        networkConfig.injector = injector;
        networkConfig.scopeState = new FeedQueryWriter();
        networkConfig.experiments = new ExperimentHolder(config);
        networkConfig.storyConfigHolder = new StoryConfigHolder();
        networkConfig.graphQLHolder = new FeedQueryHolder(new GraphQLParams(CRF_QUERY_ID), new HashMap<>());
        APAProviderShape0S0000000 provider = new APAProviderShape0S0000000(injector, 57);
        AnalyticsLogger4 logger = new EventLogger(injector);
        AdPositionHelper adHelper = new AdPositionHelper(injector);
        // Events are posted through a handler on the main looper, and the same provider fills both
        // provider slots of the perf logger.
        StoryEmitter emitter = new StoryEmitter(new Handler(Looper.getMainLooper()),
                new PerfLogger2(provider, feedConfig, provider), logger, adHelper);
        // The network controller and the emitter share one feed config, so both work on the same
        // feed type and surface.
        StoryDataLoader loader = new CrfSurfaceDataLoader((Context) ServiceLocator.get(41298, injector), emitter,
                adHelper, feedConfig, logger, new NetworkController(injector, networkConfig, feedConfig), null);
        // init() runs before return, so every caller, newMutationHandler included, gets a ready
        // loader.
        loader.init();
        return loader;
    }
}
