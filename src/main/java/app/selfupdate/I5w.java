package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5w {
    private final Injector injector;

    public I5w(Injector injector) {
        this.injector = injector;
    }
}
