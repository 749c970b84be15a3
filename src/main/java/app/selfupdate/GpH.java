package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpH {
    private final Injector injector;

    public GpH(Injector injector) {
        this.injector = injector;
    }
}
