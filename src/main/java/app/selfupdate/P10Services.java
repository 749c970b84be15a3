package app.selfupdate;

import com.facebook.common.network.FbNetworkManager;

import surfaces.ContactPointSuggester;

/**
 * The services of the React screens, Marketplace home, account confirmation, nav bar and zero
 * balance part.
 */
public final class P10Services {
    private P10Services() {
    }

    public static void register() {
        // Zero balance.
        ServiceLocator.register(41718, ZeroBalanceDetector::getInstance);
        ServiceLocator.register(33869, injector -> FunnelLogger.getInstance());
        ServiceLocator.register(33857, injector -> ServiceLocator.lookup(-1, FbNetworkManager.SERVICE_ID, injector));
        ServiceLocator.registerSingleton(9181, injector -> new ZeroConfigStore());
        ServiceLocator.registerSingleton(9081, injector -> new ZeroPingClient());
        // Whether the feed's triggers (pull-down, batch fetch) leave the balance unchecked.
        ServiceLocator.register(9595, injector -> AppConfigStore.getInstance().isEnabled("zero_balance_feed_triggers_disabled"));

        // Background operations and contact point suggestions.
        ServiceLocator.registerSingleton(8992, injector -> {
            LocalBlueService service = new LocalBlueService();
            service.register(ContactPointSuggestionsHandler.OPERATION, new ContactPointSuggestionsHandler());
            return service;
        });
        ServiceLocator.registerSingleton(41802, injector -> new ContactPointSuggester(new ContactPointSuggestionsManager(injector)));
    
        // Nav bar.
        ServiceLocator.register(24607, injector -> new NavBarHolder());
        ServiceLocator.registerSingleton(10406, injector -> new IconResolver());
        ServiceLocator.registerSingleton(17932, injector -> new TouchFeedbackConfig(0.5f));
        ServiceLocator.registerSingleton(24639, NavBarExperiments::new);
        ServiceLocator.register(10064, LoginStateChecker::getInstance);
        // Whether the device is a tablet: its smaller side is 600 dp or more.
        ServiceLocator.register(24931, injector ->
            ContextProvider.get(injector).getResources().getConfiguration().smallestScreenWidthDp >= 600);
    }
}
