package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class BuX {
    private final Injector injector;

    public BuX(Injector injector) {
        this.injector = injector;
    }
}
