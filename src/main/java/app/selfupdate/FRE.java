package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRE {
    private final Injector injector;

    public FRE(Injector injector) {
        this.injector = injector;
    }
}
