package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H5S {
    private final Injector injector;

    public H5S(Injector injector) {
        this.injector = injector;
    }
}
