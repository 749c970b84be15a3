package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRC {
    private final Injector injector;

    public GRC(Injector injector) {
        this.injector = injector;
    }
}
