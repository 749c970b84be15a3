package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNv {
    private final Injector injector;

    public GNv(Injector injector) {
        this.injector = injector;
    }

    public static GNv A00(Injector injector) {
        return new GNv(injector);
    }
}
