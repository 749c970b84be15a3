package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuE {
    private final Injector injector;

    public FuE(Injector injector) {
        this.injector = injector;
    }
}
