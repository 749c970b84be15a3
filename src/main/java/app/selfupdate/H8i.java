package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8i {
    private final Injector injector;

    public H8i(Injector injector) {
        this.injector = injector;
    }
}
