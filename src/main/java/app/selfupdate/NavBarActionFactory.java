package app.selfupdate;

/**
 * Builds the navigation bar actions of the marketplace screens (service 41436) and keeps the
 * badge configuration of the last bar it set up. Its services resolve in {@link #injector}.
 */
public class NavBarActionFactory {
    /** Singleton state of the application's instance. */
    public static InjectionState A02;

    public final ScopeState injector;
    public NavBarBadgeConfig config;

    public NavBarActionFactory(Injector injector) {
        this.injector = new ScopeState(8, injector);
    }
}
