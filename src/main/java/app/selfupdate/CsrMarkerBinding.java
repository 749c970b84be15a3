/*
 * Pairs a scope built on the given injector with the key props; both are fixed once made.
 */
package app.selfupdate;

/** The render marker a client-ranked stories emitter reports to: its props, and the scope that finds the registry (41173). */
public final class CsrMarkerBinding {
    public final ScopeState scope;
    public final PropertyBag key;

    public CsrMarkerBinding(Injector injector, PropertyBag key) {
        this.scope = new ScopeState(1, injector);
        this.key = key;
    }
}
