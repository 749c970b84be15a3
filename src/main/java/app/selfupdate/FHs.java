package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHs {
    private final Injector injector;

    public FHs(Injector injector) {
        this.injector = injector;
    }
}
