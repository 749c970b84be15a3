package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIl {
    public static GIl A05;
    private final Injector injector;

    public GIl(Injector injector) {
        this.injector = injector;
    }
}
