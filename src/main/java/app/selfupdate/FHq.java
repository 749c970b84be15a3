package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHq {
    private final Injector injector;

    public FHq(Injector injector) {
        this.injector = injector;
    }
}
