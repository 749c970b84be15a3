package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GMA {
    private final Injector injector;

    public GMA(Injector injector) {
        this.injector = injector;
    }
}
