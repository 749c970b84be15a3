package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GPx {
    private final Injector injector;

    public GPx(Injector injector) {
        this.injector = injector;
    }

    public static GPx A00(Injector injector) {
        return new GPx(injector);
    }
}
