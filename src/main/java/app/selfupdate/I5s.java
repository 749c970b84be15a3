package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5s {
    private final Injector injector;

    public I5s(Injector injector) {
        this.injector = injector;
    }
}
