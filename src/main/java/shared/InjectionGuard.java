/*
 * Wraps a ScopeContextPool so generated code can enter and leave the singleton scope through one
 * type. A null from obtain means there is no guard and nothing to release.
 */
package shared;

import app.selfupdate.Injector;
import app.selfupdate.ScopeContextPool;

/**
 * Guard around building a shared instance for a generated factory method: obtain enters the
 * singleton scope when the instance is still missing (else returns null), release leaves it.
 */
public final class InjectionGuard {
    private final ScopeContextPool pool;

    private InjectionGuard(ScopeContextPool pool) {
        this.pool = pool;
    }

    public static InjectionGuard obtain(Object instance, InjectorLike injector) {
        // Every injector of the program is an app injector (Injector is an InjectorLike).
        ScopeContextPool pool = ScopeContextPool.obtain(instance, (Injector) injector);
        // A null pool comes back as null, so callers must check before calling release.
        return pool == null ? null : new InjectionGuard(pool);
    }

    public void release() {
        // Leaves the scope that obtain entered. It belongs after each non-null obtain.
        this.pool.release();
    }
}
