package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FqL {
    private final Injector injector;

    public FqL(Injector injector) {
        this.injector = injector;
    }
}
