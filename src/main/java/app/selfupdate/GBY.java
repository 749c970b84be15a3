package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBY {
    public static GBY A02;
    private final Injector injector;
    private final Object object;

    public GBY(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
