package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GH0 {
    public static GH0 A01;
    private final Injector injector;

    public GH0(Injector injector) {
        this.injector = injector;
    }
}
