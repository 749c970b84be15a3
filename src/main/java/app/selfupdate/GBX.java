package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBX {
    public static GBX A01;
    private final Injector injector;

    public GBX(Injector injector) {
        this.injector = injector;
    }
}
