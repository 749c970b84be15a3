package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6a {
    private final Injector injector;

    public H6a(Injector injector) {
        this.injector = injector;
    }
}
