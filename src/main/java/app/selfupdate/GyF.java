package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyF {
    private final Injector injector;

    public GyF(Injector injector) {
        this.injector = injector;
    }
}
