/*
 * Registers service factories with ServiceLocator under fixed ids, so lookups of those ids find
 * them.
 */
package app.selfupdate;

/**
 * The services of the map and video inputs, the ML client and story ranking, by the
 * ids the code looks them up under.
 */
public final class MapAndRankingServices {
    private MapAndRankingServices() {
    }

    /**
     * The ML client's factory also stores the manager it builds in MlClientManager.instance, while
     * the flag is resolved through FeatureFlags.get.
     */
    public static void register() {
        // The ML client: model evaluators, their downloads and the training example queue.
        ServiceLocator.registerSingleton(41557, injector -> MlClientManager.instance = new MlClientManager(injector));
        // The map work queue's image flag.
        ServiceLocator.register(10035, FeatureFlags::get);
    }
}
