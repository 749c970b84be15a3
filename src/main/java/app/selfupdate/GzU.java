package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzU {
    private final Injector injector;

    public GzU(Injector injector) {
        this.injector = injector;
    }
}
