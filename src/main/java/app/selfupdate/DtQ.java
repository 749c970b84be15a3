package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class DtQ {
    private final Injector injector;

    public DtQ(Injector injector) {
        this.injector = injector;
    }
}
