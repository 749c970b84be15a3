package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GVw {
    private final Injector injector;

    public GVw(Injector injector) {
        this.injector = injector;
    }

    public static GVw A00(Injector injector) {
        return new GVw(injector);
    }
}
