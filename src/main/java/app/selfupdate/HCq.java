package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCq {
    private final Injector injector;

    public HCq(Injector injector) {
        this.injector = injector;
    }
}
