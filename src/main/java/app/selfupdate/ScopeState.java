package app.selfupdate;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Snapshots the current scope flags and the scope-aware injector; the instances array exists only
 * for a positive size, so a size of 0 leaves it null.
 */
public final class ScopeState {
    public final byte scopeFlags;
    public final ScopeAwareInjector scopeAwareInjector;
    public AtomicReferenceArray instances;

    public ScopeState(int i, Injector injector) {
        this.scopeFlags = ((ScopeFlags) ScopeFlags.CURRENT.get()).flags;
        this.scopeAwareInjector = injector.getScopeAwareInjector();
        if (i > 0) {
            this.instances = new AtomicReferenceArray(i);
        }
    }
}
