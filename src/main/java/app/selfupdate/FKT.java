package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKT {
    private final Injector injector;

    public FKT(Injector injector) {
        this.injector = injector;
    }
}
