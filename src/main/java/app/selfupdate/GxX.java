package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GxX {
    private final Injector injector;

    public GxX(Injector injector) {
        this.injector = injector;
    }
}
