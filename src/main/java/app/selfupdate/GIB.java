package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIB {
    private final Injector injector;

    public GIB(Injector injector) {
        this.injector = injector;
    }

    public static GIB A00(Injector injector) {
        return new GIB(injector);
    }
}
