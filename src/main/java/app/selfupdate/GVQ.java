package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GVQ {
    private final Injector injector;

    public GVQ(Injector injector) {
        this.injector = injector;
    }
}
