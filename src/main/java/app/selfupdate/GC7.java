package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC7 {
    public static InjectionState A02;
    private final Injector injector;

    public GC7(Injector injector) {
        this.injector = injector;
    }
}
