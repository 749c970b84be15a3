package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqT {
    private final Injector injector;

    public HqT(Injector injector) {
        this.injector = injector;
    }
}
