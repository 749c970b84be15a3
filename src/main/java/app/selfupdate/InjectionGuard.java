/*
 * Wraps a ScopeContextPool so that building a shared instance happens inside the singleton scope.
 */
package app.selfupdate;

/**
 * Guard around building a shared instance: obtain enters the singleton scope when the instance
 * is still missing (else returns null), release leaves it.
 */
public class InjectionGuard {
    private final ScopeContextPool pool;

    protected InjectionGuard(ScopeContextPool pool) {
        this.pool = pool;
    }

    public static InjectionGuard obtain(Object instance, Injector injector) {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        // A null guard tells the caller that nothing needs building; a non-null guard must be
        // released exactly once.
        return pool == null ? null : new InjectionGuard(pool);
    }

    /**
     * To leave the scope even when building throws, call this from a finally block after a
     * successful obtain.
     */
    public final void release() {
        this.pool.release();
    }
}
