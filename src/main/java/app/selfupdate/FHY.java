package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHY {
    private final Injector injector;

    public FHY(Injector injector) {
        this.injector = injector;
    }
}
