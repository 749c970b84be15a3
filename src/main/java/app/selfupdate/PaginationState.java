/*
 * Holds a scope state built from the injector and a plain HashSet of keys. HashSet is not
 * synchronized, so callers on different threads must guard it themselves.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * The lists whose next page is loading (service 8565), by key, and the scope the page loads find
 * the GraphQL service (9796) in.
 */
public final class PaginationState {
    public final ScopeState scopeState;
    public final Set<Object> inFlightPageKeys = new HashSet<>();

    public PaginationState(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }
}
