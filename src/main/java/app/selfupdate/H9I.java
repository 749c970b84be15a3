package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9I {
    private final Injector injector;

    public H9I(Injector injector) {
        this.injector = injector;
    }
}
