package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hvv {
    private final Injector injector;

    public Hvv(Injector injector) {
        this.injector = injector;
    }
}
