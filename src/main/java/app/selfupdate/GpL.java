package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpL {
    private final Injector injector;

    public GpL(Injector injector) {
        this.injector = injector;
    }
}
