/*
 * Like PinOrderLogger, it only holds the given injector wrapped in a ScopeState with the value 1.
 */
package app.selfupdate;

/** Where the order of the pinned items is kept. Its services resolve in {@link #injector}. */
public final class PinOrderStore {
    public final ScopeState injector;

    public PinOrderStore(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }
}
