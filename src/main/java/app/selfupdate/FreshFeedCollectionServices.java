/*
 * Puts factories into the service locator, keyed by number, when register is called, so it must
 * run before anything looks those numbers up. Every entry goes through registerSingleton except
 * the gap validator, which goes through plain register. Most factories look up their own
 * dependencies only when they run, not at registration.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;

/**
 * The services of the fresh-feed story collections that stay registered: the check each ad
 * passes before it takes a place in the feed, with what that check reads, and the gap validator
 * (final classes, which ServiceProvider's cases can't extend), the shared ranker and
 * gap state (held process-wide by their cases), and the ids whose case builds another service than
 * the one the code reads under them (the sponsorship check, the stored-edge scope, the feed
 * database's writer), with what the connection signals read. The ad display filters, invalidation
 * log, saved-stories cache and gap rules come from ServiceProvider's cases.
 */
public final class FreshFeedCollectionServices {
    private FreshFeedCollectionServices() {
    }

    /**
     * Used only by the gap state factory; the lookup runs when that factory runs.
     */
    private static GatekeeperStore config(Injector injector) {
        return (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    public static void register() {
        ServiceLocator.registerSingleton(41606, AdFeedDeduplicationValidator::new);
        ServiceLocator.registerSingleton(11231, AdCandidateValidator::new);
        ServiceLocator.registerSingleton(11228, AdCandidateConfig::new);
        ServiceLocator.registerSingleton(41637, FeedLoaderConfig::new);
        // The method reference FeatureFlags::get itself is the factory, so the locator holds
        // whatever that method returns.
        ServiceLocator.registerSingleton(41650, FeatureFlags::get);
        ServiceLocator.registerSingleton(41652, SeenKeysHolder::new);
        ServiceLocator.registerSingleton(41296, LegacyRanker::new);
        ServiceLocator.register(41604,
                injector -> new FreshFeedGapValidator(injector, ExperimentProvider.get(injector)));
        ServiceLocator.registerSingleton(41613,
                injector -> new GapState(injector.getApplicationInjector(), config(injector)));
        ServiceLocator.registerSingleton(24947, injector -> new SponsorshipChecker());
        // Its three dependencies are looked up when the tracker is first built, so the services
        // under 41570, 41572 and 41568 must be registered by then.
        ServiceLocator.registerSingleton(41571, injector -> new NetworkStateTracker(injector.getApplicationInjector(),
                (NetworkQualityMonitor) ServiceLocator.lookup(-1, 41570, injector),
                (QualityEvaluator) ServiceLocator.lookup(-1, 41572, injector),
                (FbDataConnectionManager) ServiceLocator.lookup(-1, 41568, injector)));
        ServiceLocator.registerSingleton(41573,
                injector -> new ConnectionStatsHolder(ConnectionHistory.getInstance(injector)));
        ServiceLocator.registerSingleton(8594, EdgeStoreHolder::new);
        // Registers no new object; it returns the writer field of the database store found under
        // 41595, which must be available when 8497 is first looked up.
        ServiceLocator.registerSingleton(8497,
                injector -> ((FeedDbStore) ServiceLocator.lookup(-1, 41595, injector)).writer);
    }
}
