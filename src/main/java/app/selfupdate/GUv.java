package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GUv {
    public static GUv A01;
    private final Injector injector;

    public GUv(Injector injector) {
        this.injector = injector;
    }
}
