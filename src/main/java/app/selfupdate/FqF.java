package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FqF {
    private final Injector injector;

    public FqF(Injector injector) {
        this.injector = injector;
    }
}
