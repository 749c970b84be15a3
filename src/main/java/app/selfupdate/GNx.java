package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNx {
    public static GNx A00;
    private final Injector injector;

    public GNx(Injector injector) {
        this.injector = injector;
    }
}
