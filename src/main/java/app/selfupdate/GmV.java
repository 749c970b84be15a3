package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GmV {
    private final Injector injector;

    public GmV(Injector injector) {
        this.injector = injector;
    }
}
