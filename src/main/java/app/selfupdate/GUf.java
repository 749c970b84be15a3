package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GUf {
    public static GUf A05;
    private final Injector injector;

    public GUf(Injector injector) {
        this.injector = injector;
    }
}
