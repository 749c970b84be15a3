package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GPy {
    public static GPy A02;
    private final Injector injector;

    public GPy(Injector injector) {
        this.injector = injector;
    }
}
