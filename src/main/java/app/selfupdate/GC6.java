package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC6 {
    public static GC6 A02;
    public GC0 A01;
    private final Injector injector;

    public GC6(Injector injector) {
        this.injector = injector;
    }
}
