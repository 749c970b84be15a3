package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IKT {
    private final Injector injector;

    public IKT(Injector injector) {
        this.injector = injector;
    }
}
