/*
 * Only wraps the given injector in a ScopeState with the value 1; the class does no logging of its
 * own.
 */
package app.selfupdate;

/** Logs the changes the user makes to the order of the pinned items. Its services resolve in {@link #injector}. */
public final class PinOrderLogger {
    public final ScopeState injector;

    public PinOrderLogger(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }
}
