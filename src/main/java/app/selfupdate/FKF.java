package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKF {
    private final Injector injector;

    public FKF(Injector injector) {
        this.injector = injector;
    }
}
