package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;

/**
 * Services of the search bootstrap, story viewer, story picker and story status part (P09), by the
 * ids the code looks them up under; also sets up the parcel runtime at start.
 */
public final class P09Services {

    private P09Services() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(41692, injector -> new BootstrapDatabase(ContextProvider.get(injector)));
        ServiceLocator.register(41697, ViewBinder::new);
        ServiceLocator.register(34331, Tokenizer::new);
        ServiceLocator.register(41777, EntityQueryRunner::new);
        ServiceLocator.register(41779, TokenizedNameCache::new);
        ServiceLocator.register(41780, injector -> new TokenFilter((InjectorLike) injector.getApplicationInjector()));
        ServiceLocator.register(41096, OptimisticStoryBuckets::new);
        // The signed-in user's id, as the story buckets compare owners with it.
        ServiceLocator.register(33671, injector -> UserIdModule.getProvider(injector).get());
        ParcelRuntime.init(ServiceLocator.current());
    }

    /** The entity store of the application's bootstrap database, built on first use. */
    public static BootstrapEntityStore entityStore(Injector injector) {
        BootstrapDatabase database = (BootstrapDatabase) ServiceLocator.getService(41692, injector);
        synchronized (BootstrapEntityStore.class) {
            BootstrapEntityStore store = BootstrapEntityStore.instance;
            if (store == null || store.databaseProvider != database) {
                Tokenizer tokenizer = (Tokenizer) ServiceLocator.getService(34331, injector);
                store = new BootstrapEntityStore(database, new EventLoggerImpl(),
                        new BootstrapDependencies(tokenizer, null, new ExtraData()),
                        (FbSharedPreferences) ServiceLocator.getService(34166, injector),
                        (ExperimentGate) ServiceLocator.getService(9875, injector),
                        (ErrorReporter3) ServiceLocator.getService(17985, injector),
                        new EntityIdLookup(database),
                        (MemoryLookupManager) ServiceLocator.getService(41774, injector));
                BootstrapEntityStore.instance = store;
            }
            return store;
        }
    }
}
