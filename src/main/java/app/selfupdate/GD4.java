package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GD4 {
    private final Injector injector;

    public GD4(Injector injector) {
        this.injector = injector;
    }
}
