package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzV {
    private final Injector injector;

    public GzV(Injector injector) {
        this.injector = injector;
    }
}
