package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKH {
    private final Injector injector;

    public FKH(Injector injector) {
        this.injector = injector;
    }
}
