package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Flx {
    private final Injector injector;

    public Flx(Injector injector) {
        this.injector = injector;
    }
}
