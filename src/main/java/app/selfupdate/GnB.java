package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GnB {
    private final Injector injector;

    public GnB(Injector injector) {
        this.injector = injector;
    }
}
