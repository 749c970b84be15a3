package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hv0 {
    private final Injector injector;

    public Hv0(Injector injector) {
        this.injector = injector;
    }
}
