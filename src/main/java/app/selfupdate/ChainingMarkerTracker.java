/*
 * Holds one scope state, built from the injector when the tracker is made.
 */
package app.selfupdate;

/** Where the content chaining marker (458828) is kept: its scope finds the performance logger (41705). */
public final class ChainingMarkerTracker {
    public final ScopeState scopeState;

    public ChainingMarkerTracker(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }
}
