package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHO {
    private final Injector injector;

    public FHO(Injector injector) {
        this.injector = injector;
    }
}
