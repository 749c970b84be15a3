package app.selfupdate;

/**
 * The services of parts P15 and P17 (map and video inputs; ML client and story ranking) by the
 * ids the code looks them up under.
 */
public final class MapAndRankingServices {
    private MapAndRankingServices() {
    }

    public static void register() {
        // The ML client: model evaluators, their downloads and the training example queue.
        ServiceLocator.registerSingleton(41557, injector -> MlClientManager.instance = new MlClientManager(injector));
    }
}
