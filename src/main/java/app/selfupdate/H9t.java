package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9t {
    private final Injector injector;

    public H9t(Injector injector) {
        this.injector = injector;
    }
}
