package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCW {
    private final Injector injector;

    public HCW(Injector injector) {
        this.injector = injector;
    }
}
