package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;

/**
 * The services of part P07's fresh-feed story collections: the check each ad passes before it
 * takes a place in the feed, with what that check reads, the shared ranker, the sponsored story
 * filters and invalidation log, the saved-stories cache, and the gap rules that move units placed
 * too close to others of their category (the validator as ServiceProvider's case 644 builds it),
 * and what the connection signals read.
 */
public final class P07CollectionServices {
    private P07CollectionServices() {
    }

    private static GatekeeperStore config(Injector injector) {
        return (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static void register() {
        ServiceLocator.registerSingleton(41606, AdFeedDeduplicationValidator::new);
        ServiceLocator.registerSingleton(11231, AdCandidateValidator::new);
        ServiceLocator.registerSingleton(11228, AdCandidateConfig::new);
        ServiceLocator.registerSingleton(41637, FeedLoaderConfig::new);
        ServiceLocator.registerSingleton(41650, FeatureFlags::get);
        ServiceLocator.registerSingleton(41652, SeenKeysHolder::new);
        ServiceLocator.registerSingleton(41296, LegacyRanker::new);
        ServiceLocator.registerSingleton(41632,
                injector -> new AdDisplayConfig(new SetProvider(injector, PluginBindingKeys.A0p)));
        ServiceLocator.registerSingleton(41662, AdsInvalidationLogger::new);
        ServiceLocator.registerSingleton(16421, SavedStoryCacheHolder::new);
        ServiceLocator.register(41604,
                injector -> new FreshFeedGapValidator(injector, ExperimentProvider.get(injector)));
        ServiceLocator.registerSingleton(41559, injector -> new InsertionPolicy(config(injector)));
        ServiceLocator.registerSingleton(41613,
                injector -> new GapState(injector.getApplicationInjector(), config(injector)));
        ServiceLocator.registerSingleton(24947, injector -> new SponsorshipChecker());
        ServiceLocator.registerSingleton(41571, injector -> new NetworkStateTracker(injector.getApplicationInjector(),
                (NetworkQualityMonitor) ServiceLocator.lookup(-1, 41570, injector),
                (QualityEvaluator) ServiceLocator.lookup(-1, 41572, injector),
                (FbDataConnectionManager) ServiceLocator.lookup(-1, 41568, injector)));
        ServiceLocator.registerSingleton(41573,
                injector -> new ConnectionStatsHolder(ConnectionHistory.getInstance(injector)));
        ServiceLocator.registerSingleton(8594, EdgeStoreHolder::new);
        ServiceLocator.registerSingleton(8497,
                injector -> ((FeedDbStore) ServiceLocator.lookup(-1, 41595, injector)).writer);
    }
}
