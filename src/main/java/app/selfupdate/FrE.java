package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FrE {
    private final Injector injector;

    public FrE(Injector injector) {
        this.injector = injector;
    }
}
