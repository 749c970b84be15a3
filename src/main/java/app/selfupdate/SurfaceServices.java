/*
 * Registers factories with ServiceLocator under numeric ids, which code elsewhere passes to
 * ServiceLocator.lookup to get shared services. Some ids use registerSingleton and others plain
 * register. Several entries are aliases whose factory only looks up another id. register must run
 * before any lookup of these ids.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.search.voyager.loader.VoyagerDataPrefetcher;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.user.model.User;

/**
 * The services of the stories tray, emitters, group pin order, Voyager endpoints, search
 * results and surface rendering that the code looks up by id.
 */
public final class SurfaceServices {
    private SurfaceServices() {
    }

    public static void register() {
        // The stories tray's fetch controller, as ServiceProvider builds it (case 157).
        ServiceLocator.registerSingleton(41117, injector -> {
            // The tray's scope provider is made first because the last constructor argument
            // derives a second provider from it.
            APAProviderShape0S0000000 scope = new APAProviderShape0S0000000(injector, 770);
            // One data store instance is shared by the controller and the fetcher bundle, so both
            // work on the same tray data.
            StoriesTrayDataStore dataStore = new StoriesTrayDataStore();
            return new StoriesTrayFetchController(scope, new FetchConfig(injector), dataStore, new TrayHooks(injector),
                    new FetcherBundle(new APAProviderShape0S0000000(injector, 27), dataStore),
                    new APAProviderShape0S0000000(scope, 771));
        });
        // Constructor references receive the injector as their argument.
        ServiceLocator.registerSingleton(8565, PaginationState::new);
        ServiceLocator.registerSingleton(9796, GraphQLService::new);

        // What the surfaces' emitters use: story summaries, the stories caches, prefetch requests,
        // experiment values and badge counts.
        ServiceLocator.registerSingleton(33786, SummaryStore::new);
        // Factories that ignore the injector build a plain instance.
        ServiceLocator.registerSingleton(8473, injector -> new StoryCacheRegistry());
        ServiceLocator.registerSingleton(41169, FetchDispatcher::new);
        ServiceLocator.registerSingleton(10483, injector -> new ExperimentContext());

        // Render markers of surfaces, and the listener that cancels the default one when another
        // performance marker ends; the performance logger keeps its marker listeners.
        ServiceLocator.registerSingleton(41174, MarkerCancelListener::new);
        // Alias: id 8859 resolves to whatever id 41705 provides, looked up through the same
        // injector.
        ServiceLocator.register(8859, injector -> ServiceLocator.lookup(-1, 41705, injector));

        // Voyager endpoints: the launcher (one per context), the shared topic state, the open
        // sessions and the surface loggers.
        ServiceLocator.register(41178, VoyagerEndpointLauncher::new);
        // SurfaceConfigFactory reads its context from the injector it is given and is registered
        // with register rather than registerSingleton.
        ServiceLocator.register(33812, SurfaceConfigFactory::new);
        ServiceLocator.registerSingleton(41179, VoyagerTopicState::new);
        ServiceLocator.registerSingleton(41180, injector -> new VoyagerStateHolder());
        ServiceLocator.registerSingleton(10498, injector -> new VoyagerLoggerFactory());
        ServiceLocator.registerSingleton(10182, injector -> new TitleBarHostProvider());
        ServiceLocator.registerSingleton(41181, injector -> new SessionExtrasStore());
        ServiceLocator.registerSingleton(8505, ChainingMarkerTracker::new);
        // The Voyager topic feed: its loaders by session, environment, gates, cache keys, the
        // prefetcher, the search tab, first-use interstitials and the feed controllers it makes.
        ServiceLocator.registerSingleton(26408, FeedLoaderCache::new);
        ServiceLocator.registerSingleton(26829, injector -> new FeedEnvironment());
        ServiceLocator.registerSingleton(26409, injector -> new ExperimentGateHolder());
        ServiceLocator.registerSingleton(9746, VoyagerCacheState::new);
        ServiceLocator.registerSingleton(9743, injector -> new VoyagerPrefKeys());
        ServiceLocator.registerSingleton(9747, VoyagerDataPrefetcher::new);
        ServiceLocator.registerSingleton(10186, injector -> new SearchTabState());
        ServiceLocator.registerSingleton(34262, injector -> new InterstitialManager());
        // Alias: id 34188 resolves to whatever id 34187 provides.
        ServiceLocator.register(34188, injector -> ServiceLocator.lookup(-1, 34187, injector));
        // TopicFeedController adds its own registrations here, so they exist once register
        // returns.
        TopicFeedController.register();

        // Live feed stories: the gate, the live state of each story, and the funnel provider.
        ServiceLocator.registerSingleton(41407, injector -> LiveFeedGatekeeper.getInstance((ScopeStateHolder) injector));
        ServiceLocator.registerSingleton(41408, injector -> new LiveStoryStatusTracker());
        ServiceLocator.registerSingleton(41410, injector -> new LiveFeedProviderHolder((ScopeStateHolder) injector));

        // Group pin order: the screen's rows and its fetches, one per screen scope.
        ServiceLocator.register(33810, FetchManager::new);
        // The signed-in user, as the sign-in flow stored its id; null when nobody is signed in.
        ServiceLocator.register(8789, injector -> {
            Object userId = UserIdModule.getProvider(injector).get();
            // A null id means nobody is signed in and yields null instead of a User; a non-null id
            // must be a String or the cast throws.
            return userId == null ? null : new User((String) userId);
        });

        // Search results: the loads' background executor, error reports, query building, the
        // prefetched-query keys and cache, query handles and the stream's batch fetcher.
        ServiceLocator.register(34271, injector -> ServiceLocator.lookup(-1, 34305, injector));
        // SearchErrorSink is built from the injector and registered with register, not as a
        // singleton.
        ServiceLocator.register(17930, SearchErrorSink::new);
        ServiceLocator.registerSingleton(41283, CisQueryKeys::new);
        ServiceLocator.registerSingleton(41285, injector -> new CisFlags());
        ServiceLocator.registerSingleton(33773, injector -> new QueryHandleFactory());
        // The batch fetcher is a plain instance shared through its singleton registration.
        ServiceLocator.registerSingleton(33819, injector -> new BatchFetcher());
    }
}
