package app.selfupdate;

/**
 * Entered around building a shared instance: enter gives a context only while the instance is
 * still missing (else null), in the singleton scope; exit leaves it.
 */
public final class AutoScopeAwareContext {
    private final ScopeContextPool pool;

    private AutoScopeAwareContext(ScopeContextPool pool) {
        this.pool = pool;
    }

    public static AutoScopeAwareContext enter(Object instance, Injector injector) {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        return pool == null ? null : new AutoScopeAwareContext(pool);
    }

    public void exit() {
        pool.release();
    }
}
