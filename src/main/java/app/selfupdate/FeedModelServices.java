package app.selfupdate;

import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.marketplace.badge.MarketplaceNavBarBadgeFetcher;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;

/**
 * Registrations of the shared models whose classes need feed, story and event types that come in
 * with their parts; {@link ModelServices} holds the rest. Called at start like ModelServices.
 */
public final class FeedModelServices {

    private FeedModelServices() {
    }

    public static void register() {
        // Shared models (helper F3b1).
        ServiceLocator.registerSingleton(ServiceEventDispatcher.SERVICE_ID, injector -> new ServiceEventDispatcher());
        ServiceLocator.register(FilterContext.SERVICE_ID, FilterContext::A00);
        ServiceLocator.register(VpvFeedTracker.SERVICE_ID, VpvFeedTracker::A01);
        ServiceLocator.register(41496, UpdateScheduler::A00);
        ServiceLocator.register(41107, StoryNodeUtils::new);
        ServiceLocator.registerSingleton(41436, NavBarActionFactory::new);
        ServiceLocator.registerSingleton(17622, UploadSessionManager::new);
        ServiceLocator.registerSingleton(41600, DedupeKeyStore::new);
        // Shared models (helper F3b2).
        ServiceLocator.registerSingleton(41720, injector -> new SavedVideoDbHelper(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41050, StoryCacheManager::new);
        ServiceLocator.register(41435, MarketplaceNavBarBadgeFetcher::new);
    }
}
