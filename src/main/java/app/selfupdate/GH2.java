package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GH2 {
    public static GH2 A02;
    private final Injector injector;

    public GH2(Injector injector) {
        this.injector = injector;
    }
}
