package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGX {
    public static HGX A02;
    private final Injector injector;

    public HGX(Injector injector) {
        this.injector = injector;
    }
}
