package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIG {
    private final Injector injector;

    public FIG(Injector injector) {
        this.injector = injector;
    }
}
