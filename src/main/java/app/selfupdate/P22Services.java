package app.selfupdate;

/**
 * The services of part P22 (TV discovery) that the code looks up by id.
 */
public final class P22Services {
    private P22Services() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(33832, DeviceProbeHolder::new);
        ServiceLocator.registerSingleton(32929, ProviderHolder::new);
        // The extension tracker: the start-up state and the class preloader it annotates with.
        ServiceLocator.registerSingleton(8512, injector -> new com.facebook.perf.startupstatemachine.StartupStateMachine());
        ServiceLocator.register(41091, PreloadController::getInstance);
    }
}
