package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIG {
    private final Injector injector;

    public GIG(Injector injector) {
        this.injector = injector;
    }
}
