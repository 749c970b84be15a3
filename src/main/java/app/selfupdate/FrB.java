package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FrB {
    private final Injector injector;

    public FrB(Injector injector) {
        this.injector = injector;
    }
}
