/*
 * Wraps a scope pool as a guard, and only obtain can make one because the constructor is private.
 */
package app.selfupdate;

/**
 * The guard the ad signal cache builds its shared monitor under: an {@link InjectionGuard} whose
 * obtain enters the singleton scope while the instance is still missing (else returns null).
 */
public final class ScopeSet extends InjectionGuard {

    private ScopeSet(ScopeContextPool pool) {
        super(pool);
    }

    public static ScopeSet obtain(Object instance, Injector injector) {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        // Returns null whenever the pool lookup yields null, so callers must check before using
        // the guard.
        return pool == null ? null : new ScopeSet(pool);
    }
}
