package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FxE {
    private final Injector injector;

    public FxE(Injector injector) {
        this.injector = injector;
    }
}
