package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaM {
    public static InjectionState A09;
    public GaM result;
    public GaM instance;
    private final Injector injector;

    public GaM(Injector injector) {
        this.injector = injector;
    }
}
