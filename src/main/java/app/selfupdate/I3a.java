package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I3a {
    private final Injector injector;

    public I3a(Injector injector) {
        this.injector = injector;
    }
}
