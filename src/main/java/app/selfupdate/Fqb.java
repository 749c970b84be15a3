package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqb {
    private final Injector injector;

    public Fqb(Injector injector) {
        this.injector = injector;
    }
}
