package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FAg {
    private final Injector injector;

    public FAg(Injector injector) {
        this.injector = injector;
    }
}
