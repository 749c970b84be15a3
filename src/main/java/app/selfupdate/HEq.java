package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HEq {
    private final Injector injector;

    public HEq(Injector injector) {
        this.injector = injector;
    }
}
