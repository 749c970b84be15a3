package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBE {
    private final Injector injector;

    public HBE(Injector injector) {
        this.injector = injector;
    }
}
