package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FmF {
    private final Injector injector;

    public FmF(Injector injector) {
        this.injector = injector;
    }
}
