/*
 * Only builds one scope from the injector at construction and exposes it for service lookups.
 */
package app.selfupdate;

/** The scope the stored-edge signals read their config, clock and stored edges through (service 8594). */
public final class EdgeStoreHolder {
    public final ScopeState store;

    public EdgeStoreHolder(Injector injector) {
        this.store = new ScopeState(3, injector);
    }
}
