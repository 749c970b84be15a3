/*
 * Builds a five-slot scope over the injector once, at construction.
 */
package app.selfupdate;

/** Services of one search session (server config and error reporting), resolved in its scope. */
public final class SearchSession {
    public final ScopeState scope;

    public SearchSession(Injector injector) {
        this.scope = new ScopeState(5, injector);
    }
}
