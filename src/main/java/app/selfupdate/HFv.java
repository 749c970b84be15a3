package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFv {
    private final Injector injector;

    public HFv(Injector injector) {
        this.injector = injector;
    }
}
