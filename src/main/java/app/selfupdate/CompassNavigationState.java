/*
 * Holds a mutable node field, and a scope made once at construction from the given injector.
 */
package app.selfupdate;

/**
 * The compass surface's navigation state (service 41437): the story node the surface shows, which
 * nothing in the app sets, and the scope its navigation services are looked up in.
 */
public class CompassNavigationState {
    public Object node;
    public final ScopeState scope;

    public CompassNavigationState(Injector injector) {
        // ScopeState is built with 7 and the injector; lookups made through this scope use both.
        this.scope = new ScopeState(7, injector);
    }
}
