package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HyX {
    private final Injector injector;

    public HyX(Injector injector) {
        this.injector = injector;
    }
}
