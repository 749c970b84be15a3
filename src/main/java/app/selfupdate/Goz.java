package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Goz {
    private final Injector injector;

    public Goz(Injector injector) {
        this.injector = injector;
    }
}
