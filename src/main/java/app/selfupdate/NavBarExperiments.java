/*
 * Holds only a ScopeState made from the injector; it has no methods of its own.
 */
package app.selfupdate;

/** The gates of the nav bar's buttons (service 24639); they resolve in {@link #injector}. */
public class NavBarExperiments {
    public final ScopeState injector;

    public NavBarExperiments(Injector injector) {
        this.injector = new ScopeState(4, injector);
    }
}
