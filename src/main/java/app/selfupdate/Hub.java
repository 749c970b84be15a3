package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hub {
    private final Injector injector;

    public Hub(Injector injector) {
        this.injector = injector;
    }
}
