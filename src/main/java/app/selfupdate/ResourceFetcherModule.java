/*
 * Supplies the OtaResourceStore binding by creating a single DbResourceStore from the application
 * injector and its context provider.
 */
package app.selfupdate;

import com.facebook.inject.InjectorModule;

@InjectorModule
public final class ResourceFetcherModule extends AbstractInjectorModule {

    public static final OtaResourceStore provideResourceFetcher(Injector injector) {
        // The unlocked null check skips the lock once the store exists; creation happens under the
        // class lock.
        if (DbResourceStore.instance == null) {
            synchronized (DbResourceStore.class) {
                ScopeContextPool obtain = ScopeContextPool.obtain(DbResourceStore.instance, injector);
                // If obtain returns null, creation is skipped and the current static value,
                // possibly still null, is returned.
                if (obtain != null) {
                    try {
                        Injector obtainApplicationInjector = injector.getApplicationInjector();
                        DbResourceStore.instance = new DbResourceStore(obtainApplicationInjector, ContextProvider.of(obtainApplicationInjector));
                    } finally {
                        // Released in finally, so the context goes back to the pool even when the
                        // constructor throws.
                        obtain.release();
                    }
                }
            }
        }
        return DbResourceStore.instance;
    }
}
