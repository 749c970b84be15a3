package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRc {
    public static GRc A08;
    private final Injector injector;
    private final Object object;

    public GRc(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
