package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRb {
    private final Injector injector;

    public GRb(Injector injector) {
        this.injector = injector;
    }
}
