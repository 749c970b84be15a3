package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCE {
    private final Injector injector;

    public GCE(Injector injector) {
        this.injector = injector;
    }
}
