package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GmZ {
    private final Injector injector;

    public GmZ(Injector injector) {
        this.injector = injector;
    }
}
