/*
 * Registers the app's shared services with ServiceLocator, each under a numeric id with a factory
 * that takes the injector. Most entries use registerSingleton and a few use register. register
 * only hands over the factories: no service is made until a factory is called.
 */
package app.selfupdate;

import android.app.Application;
import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.feed.logging.viewport.RecentVpvsHelper;
import com.facebook.inject.SharedAssistedProvider;
import com.facebook.feed.performance.InterruptionStateManager;
import com.facebook.livefeed.LiveFeedClientQEStore;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.marketplace.badge.MarketplaceNavBarBadgeFetcher;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;
import com.facebook.video.rtmpssl.FbAndroidRtmpSSLFactoryHolder;

/**
 * The shared models' services that the code looks up by id.
 */
public final class ModelServices {

    private ModelServices() {
    }

    public static void register() {
        // Counts of dropped video frames.
        ServiceLocator.registerSingleton(26256, injector -> new FrameDropCalculator());
        // Audio control and file checks.
        ServiceLocator.registerSingleton(33927, injector -> new AudioController(ContextProvider.getContext(injector)));
        ServiceLocator.registerSingleton(33647, injector -> new FileChecker(ContextProvider.getContext(injector)));
        // Shared models.
        ServiceLocator.registerSingleton(33825, injector -> new CounterLogger());
        ServiceLocator.registerSingleton(24946, injector -> new BatchPinRenderer());
        // The session info is added to the Application's activity lifecycle callbacks before it is
        // returned, so it hears about activity lifecycle events from then on. The cast requires
        // the application context to be an Application; otherwise it throws a ClassCastException.
        ServiceLocator.registerSingleton(AppSessionInfo.SERVICE_ID, injector -> {
            AppSessionInfo sessionInfo = new AppSessionInfo();
            ((Application) ContextProvider.getApplicationContext(injector)).registerActivityLifecycleCallbacks(sessionInfo);
            return sessionInfo;
        });
        ServiceLocator.registerSingleton(9613, NotificationBuilderFactory::new);
        ServiceLocator.registerSingleton(34187, injector -> new NavigationTracker());
        ServiceLocator.registerSingleton(34186, injector -> new TaskManager());
        ServiceLocator.registerSingleton(8523, injector -> new BadgeCountStore());
        ServiceLocator.registerSingleton(49367, injector -> new SessionInfo());
        ServiceLocator.registerSingleton(ServiceEventDispatcher.SERVICE_ID, injector -> new ServiceEventDispatcher());
        ServiceLocator.registerSingleton(17622, UploadSessionManager::new);
        // Returns whatever GraphQLServiceProvider.get gives; the injector is not used.
        ServiceLocator.register(9797, injector -> GraphQLServiceProvider.get());
        // The provider is given its own id, 25306, along with the injector.
        ServiceLocator.register(25306, injector -> new SharedAssistedProvider(injector, 25306));
        ServiceLocator.register(FilterContext.SERVICE_ID, FilterContext::A00);
        ServiceLocator.register(VpvFeedTracker.SERVICE_ID, VpvFeedTracker::A01);
        ServiceLocator.registerSingleton(41600, DedupeKeyStore::new);
        ServiceLocator.registerSingleton(41436, NavBarActionFactory::new);
        // More shared models: saved videos, the stories caches, the live feed client.
        ServiceLocator.registerSingleton(41720, injector -> new SavedVideoDbHelper(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41050, StoryCacheManager::new);
        ServiceLocator.registerSingleton(41051, FQG::A00);
        ServiceLocator.registerSingleton(41774, injector -> new MemoryLookupManager());
        ServiceLocator.registerSingleton(41062, injector -> new FbAndroidRtmpSSLFactoryHolder(ContextProvider.get(injector)));
        // An alias: looking up 41721 returns the 41720 singleton, so both ids reach one
        // SavedVideoDbHelper. 41720 must be registered by the time 41721 is looked up.
        ServiceLocator.register(41721, injector -> ServiceLocator.getSingleton(41720, injector));
        // The 9841 service is fetched each time this factory runs and is passed in along with the
        // injector.
        ServiceLocator.register(9830, injector -> new RecentVpvsHelper(injector, ServiceLocator.get(9841, injector)));
        ServiceLocator.registerSingleton(9688, LiveFeedClient::new);
        // Built from the AppConfigStore singleton rather than from anything in the injector.
        ServiceLocator.registerSingleton(9689, injector -> new LiveFeedClientQEStore(AppConfigStore.getInstance()));
        // The 9875 service is cast to ExperimentGate, so a service of any other type makes the
        // factory throw.
        ServiceLocator.registerSingleton(41619, injector -> new InterruptionStateManager(injector, (ExperimentGate) ServiceLocator.get(9875, injector)));
    }
}
