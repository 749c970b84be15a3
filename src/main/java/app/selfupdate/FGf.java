package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FGf {
    private final Injector injector;

    public FGf(Injector injector) {
        this.injector = injector;
    }
}
