package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaM {
    public static InjectionState A09;
    private final Injector injector;

    public GaM(Injector injector) {
        this.injector = injector;
    }
}
