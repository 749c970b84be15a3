package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJ8 {
    private final Injector injector;

    public FJ8(Injector injector) {
        this.injector = injector;
    }
}
