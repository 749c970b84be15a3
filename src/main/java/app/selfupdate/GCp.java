package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCp {
    private final Injector injector;

    public GCp(Injector injector) {
        this.injector = injector;
    }
}
