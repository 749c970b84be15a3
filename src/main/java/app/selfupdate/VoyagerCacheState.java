/*
 * Builds its ScopeState once from the given injector and shares it through a final field.
 */
package app.selfupdate;

/** The scope the Voyager cache's preferences are read in (service 9746). */
public final class VoyagerCacheState {
    public final ScopeState scopeState;

    public VoyagerCacheState(Injector injector) {
        this.scopeState = new ScopeState(3, injector);
    }
}
