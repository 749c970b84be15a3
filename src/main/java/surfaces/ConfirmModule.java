/*
 * Holds only a ScopeState built from the injector with scope argument 1, as the other confirmation
 * holders do.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/** The confirmation screen's services. They resolve in {@link #scope}. */
public final class ConfirmModule {
    public final ScopeState scope;

    public ConfirmModule(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
