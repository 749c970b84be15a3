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
        ServiceLocator.register(41107, StoryNodeUtils::new);
        ServiceLocator.registerSingleton(41436, NavBarActionFactory::new);
        // Shared models (helper F3b2).
        ServiceLocator.registerSingleton(41720, injector -> new SavedVideoDbHelper(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41050, StoryCacheManager::new);
        ServiceLocator.registerSingleton(41051, injector -> new StoryCacheQueue());
        ServiceLocator.register(41435, MarketplaceNavBarBadgeFetcher::new);
    }
}
