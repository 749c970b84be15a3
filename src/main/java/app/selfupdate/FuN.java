package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuN {
    private final Injector injector;

    public FuN(Injector injector) {
        this.injector = injector;
    }
}
