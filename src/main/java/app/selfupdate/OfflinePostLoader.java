/*
 * Holds only a ScopeState built from the number 6 and the given injector.
 */
package app.selfupdate;

/** Loads the user's posts waiting to publish into the feed (service 41666). */
public class OfflinePostLoader {
    public final ScopeState scope;

    public OfflinePostLoader(Injector injector) {
        this.scope = new ScopeState(6, injector);
    }
}
