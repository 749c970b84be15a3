/*
 * Holds only a ScopeState built from the injector with scope argument 1, as the other confirmation
 * holders do.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/** The contact point features of the confirmation screen. They resolve in {@link #scope}. */
public final class ContactPointFeatureModule {
    public final ScopeState scope;

    public ContactPointFeatureModule(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
