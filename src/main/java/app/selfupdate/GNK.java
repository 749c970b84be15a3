package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNK {
    private final Injector injector;

    public GNK(Injector injector) {
        this.injector = injector;
    }
}
