package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8s {
    private final Injector injector;

    public H8s(Injector injector) {
        this.injector = injector;
    }
}
