package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5v {
    private final Injector injector;

    public I5v(Injector injector) {
        this.injector = injector;
    }
}
