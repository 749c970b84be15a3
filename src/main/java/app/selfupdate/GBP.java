package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBP {
    private final Injector injector;

    public GBP(Injector injector) {
        this.injector = injector;
    }
}
