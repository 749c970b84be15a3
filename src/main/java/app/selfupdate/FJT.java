package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJT {
    private final Injector injector;

    public FJT(Injector injector) {
        this.injector = injector;
    }
}
