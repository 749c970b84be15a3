package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpE {
    private final Injector injector;

    public GpE(Injector injector) {
        this.injector = injector;
    }
}
