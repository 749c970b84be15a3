package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaL {
    public static InjectionState A09;
    public GaL result;
    private final Injector injector;

    public GaL(Injector injector) {
        this.injector = injector;
    }
}
