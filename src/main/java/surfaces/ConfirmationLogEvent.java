/*
 * Holds only a ScopeState built from the injector with scope argument 1, as the other confirmation
 * holders do.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/** The confirmation screen's log events. They resolve in {@link #scope}. */
public final class ConfirmationLogEvent {
    public final ScopeState scope;

    public ConfirmationLogEvent(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
