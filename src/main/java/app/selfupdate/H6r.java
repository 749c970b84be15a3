package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6r {
    private final Injector injector;

    public H6r(Injector injector) {
        this.injector = injector;
    }
}
