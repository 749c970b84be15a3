/*
 * register fills ServiceLocator with factories through registerSingleton or register, registers
 * three BlueService operation handlers, and copies several AppConfigStore flags into static
 * fields. It has to run before any of these IDs is looked up. The static flags are read only once,
 * at this call.
 */
package app.selfupdate;

import com.facebook.fbservice.service.BlueService;

import com.facebook.common.network.FbNetworkManager;
import com.facebook.marketplace.badge.MarketplaceUnseenCountFetcher;

import surfaces.AutoConfirmHelper;
import surfaces.AutoConfirmStarter;
import surfaces.ContactPointSuggester;
import surfaces.QuickExperimentReader;

/**
 * The services of the React screens, Marketplace home, account confirmation, nav bar and zero
 * balance part.
 */
public final class ReactScreenServices {
    private ReactScreenServices() {
    }

    public static void register() {
        // The live video's living room: its badge modes, tab label case and subscriptions.
        ServiceLocator.registerSingleton(26721, injector -> new BadgeConfig());
        ServiceLocator.register(41480, TextTransformer::new);
        ServiceLocator.registerSingleton(33991, com.facebook.graphql.subscriptions.core.GraphQLSubscriptionConnectorImpl::new);

        // Zero balance.
        ServiceLocator.register(33869, injector -> FunnelLogger.getInstance());
        // An alias: this ID gives back whatever FbNetworkManager.SERVICE_ID resolves to in the
        // same injector.
        ServiceLocator.register(33857, injector -> ServiceLocator.lookup(-1, FbNetworkManager.SERVICE_ID, injector));
        ServiceLocator.registerSingleton(9181, injector -> new ZeroConfigStore());
        ServiceLocator.registerSingleton(9081, injector -> new ZeroPingClient());
        // Whether the feed's triggers (pull-down, batch fetch) leave the balance unchecked.
        ServiceLocator.register(9595, injector -> AppConfigStore.getInstance().isEnabled("zero_balance_feed_triggers_disabled"));

        // Background operations and contact point suggestions.
        BlueService.registerHandler(ContactPointSuggestionsHandler.OPERATION, new ContactPointSuggestionsHandler());
        BlueService.registerHandler(ConfirmContactpointHandler.OPERATION, new ConfirmContactpointHandler());
        BlueService.registerHandler(SendConfirmationCodeHandler.OPERATION, new SendConfirmationCodeHandler());
        // The suggester wraps a manager built from the same injector.
        ServiceLocator.registerSingleton(41802, injector -> new ContactPointSuggester(new ContactPointSuggestionsManager(injector)));
    
        // Nav bar.
        ServiceLocator.registerSingleton(10406, injector -> new IconResolver());
        ServiceLocator.registerSingleton(17932, injector -> new TouchFeedbackConfig(0.5f));
        ServiceLocator.registerSingleton(24639, NavBarExperiments::new);
        ServiceLocator.register(10064, LoginStateChecker::getInstance);
        // Whether the device is a tablet: its smaller side is 600 dp or more.
        ServiceLocator.register(24931, injector ->
            ContextProvider.get(injector).getResources().getConfiguration().smallestScreenWidthDp >= 600);
    
        // React screens.
        FeatureFlags.useViewManagerDelegates = AppConfigStore.getInstance().isEnabled("react_view_manager_delegates");
        JniCallCounting.enabled = AppConfigStore.getInstance().isEnabled("react_jni_call_counting");
        // ReactHostManager::new receives the injector, which it passes to its ScopeState.
        ServiceLocator.registerSingleton(41426, ReactHostManager::new);
        ServiceLocator.registerSingleton(41427, PerfMarkerCoordinator::new);
        ServiceLocator.registerSingleton(41428, PerfMarkerLogger::new);
        ServiceLocator.registerSingleton(41207, injector -> new RouteTracker());
        // An alias: 41208 resolves to whatever 41207 gives.
        ServiceLocator.register(41208, injector -> ServiceLocator.lookup(-1, 41207, injector));
        ServiceLocator.registerSingleton(41280, injector -> new ActivityLifecycleRegistry());
        ServiceLocator.registerSingleton(8614, injector -> new FabricRouteLogger());
        ServiceLocator.register(34249, injector -> new DebugListener());
        // The Nearby Questions opt-in interstitial (ServiceProvider's case 461).
        ServiceLocator.register(41421, injector ->
            new SurfaceWorker(((ReactHostManager) ServiceLocator.lookup(-1, 41426, injector)).getHost()));
    
        // Marketplace home.
        ServiceLocator.registerSingleton(9135, HomeDataProvider::new);
        ServiceLocator.registerSingleton(9136, HomeDataFetcher::new);
        ServiceLocator.registerSingleton(9740, LocationInterstitialHelper::new);
        ServiceLocator.registerSingleton(10994, injector -> new MarketplaceUnseenCountFetcher());
        ServiceLocator.registerSingleton(34245, injector -> new RelayQueryStore());
        // Read once at registration, like the React flags above.
        LoadingViewTracker.enabled = AppConfigStore.getInstance().isEnabled("loading_view_tracking");

        // Account confirmation.
        ServiceLocator.registerSingleton(9892, injector -> new QuickExperimentReader());
    }
}
