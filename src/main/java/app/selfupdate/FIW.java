package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIW {
    private final Injector injector;

    public FIW(Injector injector) {
        this.injector = injector;
    }
}
