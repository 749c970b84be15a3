package app.selfupdate;

/**
 * An injector scope with slots for the services its owner looks up, as ScopeState.
 */
public final class ScopedContext extends ScopeState {
    public ScopedContext(int slots, Injector injector) {
        super(slots, injector);
    }
}
