package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GD3 {
    private final Injector injector;

    public GD3(Injector injector) {
        this.injector = injector;
    }
}
