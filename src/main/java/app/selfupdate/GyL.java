package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyL {
    private final Injector injector;

    public GyL(Injector injector) {
        this.injector = injector;
    }
}
