package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzY {
    private final Injector injector;

    public GzY(Injector injector) {
        this.injector = injector;
    }
}
