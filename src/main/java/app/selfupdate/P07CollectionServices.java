package app.selfupdate;

/**
 * The services of part P07's fresh-feed story collections: the check each ad passes before it
 * takes a place in the feed, with what that check reads, the shared ranker, the sponsored story
 * filters and invalidation log, and the saved-stories cache.
 */
public final class P07CollectionServices {
    private P07CollectionServices() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(41606, AdFeedDeduplicationValidator::new);
        ServiceLocator.registerSingleton(11231, AdCandidateValidator::new);
        ServiceLocator.registerSingleton(11228, AdCandidateConfig::new);
        ServiceLocator.registerSingleton(41637, FeedLoaderConfig::new);
        ServiceLocator.registerSingleton(41650, FeatureFlags::get);
        ServiceLocator.registerSingleton(41652, SeenKeysHolder::new);
        ServiceLocator.registerSingleton(41296, LegacyRanker::new);
        ServiceLocator.registerSingleton(41632, injector -> new AdDisplayConfig(new SetProvider(injector, PluginBindingKeys.A0p)));
        ServiceLocator.registerSingleton(41662, AdsInvalidationLogger::new);
        ServiceLocator.registerSingleton(16421, SavedStoryCacheHolder::new);
        ServiceLocator.registerSingleton(8497, injector -> ((FeedDbStore) ServiceLocator.lookup(-1, 41595, injector)).writer);
    }
}
