package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GxF {
    private final Injector injector;

    public GxF(Injector injector) {
        this.injector = injector;
    }
}
