/*
 * Pairs a tray data store with a ScopeState built from the injector; scopeState and context name
 * the same object.
 */
package app.selfupdate;

/** The tray data store together with the scope its fetches resolve their services in. */
public final class FetcherBundle {
    public final ScopeState scopeState;
    /** Same as {@link #scopeState}. */
    public final ScopeState context;
    public final TrayDataStore dataStore;

    public FetcherBundle(Injector provider, TrayDataStore dataStore) {
        this.scopeState = new ScopeState(3, provider);
        this.context = scopeState;
        this.dataStore = dataStore;
    }
}
