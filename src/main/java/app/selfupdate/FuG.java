package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuG {
    private final Injector injector;

    public FuG(Injector injector) {
        this.injector = injector;
    }
}
