/*
 * Holds only a ScopeState built from the injector with scope argument 1, like its sibling holders.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/** The contact point helpers of the confirmation screen. They resolve in {@link #scope}. */
public final class ContactPointHelper {
    public final ScopeState scope;

    public ContactPointHelper(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
