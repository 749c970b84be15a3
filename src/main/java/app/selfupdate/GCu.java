package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCu {
    private final Injector injector;

    public GCu(Injector injector) {
        this.injector = injector;
    }
}
