package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GnP {
    private final Injector injector;

    public GnP(Injector injector) {
        this.injector = injector;
    }
}
