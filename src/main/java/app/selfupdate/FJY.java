package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJY {
    private final Injector injector;

    public FJY(Injector injector) {
        this.injector = injector;
    }
}
