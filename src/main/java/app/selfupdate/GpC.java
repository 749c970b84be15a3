package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpC {
    private final Injector injector;

    public GpC(Injector injector) {
        this.injector = injector;
    }
}
