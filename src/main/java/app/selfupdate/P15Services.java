package app.selfupdate;

/**
 * The services of parts P15 and P17 (map and video inputs; ML client and story ranking) by the
 * ids the code looks them up under.
 */
public final class P15Services {
    private P15Services() {
    }

    public static void register() {
        // The ML client: model evaluators, their downloads and the training example queue.
        ServiceLocator.registerSingleton(41557, injector -> MlClientManager.instance = new MlClientManager(injector));
        // The map work queue's image flag.
        ServiceLocator.register(10035, FeatureFlags::get);
    }
}
