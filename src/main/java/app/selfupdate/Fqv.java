package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqv {
    private final Injector injector;

    public Fqv(Injector injector) {
        this.injector = injector;
    }
}
