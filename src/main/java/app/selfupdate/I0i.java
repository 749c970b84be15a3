package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I0i {
    private final Injector injector;

    public I0i(Injector injector) {
        this.injector = injector;
    }
}
