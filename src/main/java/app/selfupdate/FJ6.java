package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJ6 {
    private final Injector injector;

    public FJ6(Injector injector) {
        this.injector = injector;
    }
}
