package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GQw {
    public static GQw A03;
    private final Injector injector;

    public GQw(Injector injector) {
        this.injector = injector;
    }
}
