package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GME {
    private final Injector injector;

    public GME(Injector injector) {
        this.injector = injector;
    }
}
