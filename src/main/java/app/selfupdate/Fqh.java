package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqh {
    private final Injector injector;

    public Fqh(Injector injector) {
        this.injector = injector;
    }
}
