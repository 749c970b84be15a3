package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hux {
    private final Injector injector;

    public Hux(Injector injector) {
        this.injector = injector;
    }
}
