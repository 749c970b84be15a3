package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqx {
    private final Injector injector;

    public Fqx(Injector injector) {
        this.injector = injector;
    }
}
