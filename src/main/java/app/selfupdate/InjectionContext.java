/*
 * Per-owner injection state that is captured when the owner is built. The constructor reads the
 * current scope flags and the injector's scope-aware injector once, so an owner must be
 * constructed while the intended scope is current; later scope changes do not reach it.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * An owner's injection slots, like ScopeState: the scope flags and scope-aware injector current
 * when the owner is built, and one slot per service the owner looks up.
 */
public class InjectionContext {
    public final byte scopeFlags;
    public final ScopeAwareInjector scopeAwareInjector;
    /**
     * Null when the owner has no slots, so slot lookups need slots > 0; the atomic array makes a
     * slot filled on one thread visible to the others.
     */
    public AtomicReferenceArray instances;

    public InjectionContext(int slots, Injector injector) {
        this.scopeFlags = ((ScopeFlags) ScopeFlags.CURRENT.get()).flags;
        this.scopeAwareInjector = injector.getScopeAwareInjector();
        if (slots > 0) {
            this.instances = new AtomicReferenceArray(slots);
        }
    }
}
