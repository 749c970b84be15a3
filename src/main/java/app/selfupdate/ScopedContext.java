/*
 * Pairs a slot count with an injector in one scope state, which is created once at construction.
 */
package app.selfupdate;

/**
 * An injector scope with slots for the services its owner looks up; lookups go through the
 * ScopeState it holds.
 */
public final class ScopedContext {
    public final ScopeState scope;

    public ScopedContext(int slots, Injector injector) {
        this.scope = new ScopeState(slots, injector);
    }
}
