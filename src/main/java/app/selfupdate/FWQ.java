package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FWQ {
    private final Injector injector;
    private final Object object;

    public FWQ(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
