package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaL {
    public static InjectionState A09;
    private final Injector injector;

    public GaL(Injector injector) {
        this.injector = injector;
    }
}
