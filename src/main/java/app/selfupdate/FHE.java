package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHE {
    private final Injector injector;

    public FHE(Injector injector) {
        this.injector = injector;
    }
}
