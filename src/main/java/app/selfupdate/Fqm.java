package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqm {
    public static StoreInstance A02;
    private final Injector injector;

    public Fqm(Injector injector) {
        this.injector = injector;
    }
}
