package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIH {
    private final Injector injector;

    public GIH(Injector injector) {
        this.injector = injector;
    }
}
