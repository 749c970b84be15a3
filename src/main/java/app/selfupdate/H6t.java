package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6t {
    private final Injector injector;

    public H6t(Injector injector) {
        this.injector = injector;
    }
}
