package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHX {
    public static InjectionState A06;
    private final Injector injector;

    public GHX(Injector injector) {
        this.injector = injector;
    }
}
