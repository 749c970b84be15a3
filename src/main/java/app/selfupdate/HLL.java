package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HLL {
    private final Injector injector;

    public HLL(Injector injector) {
        this.injector = injector;
    }
}
