package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fyh {
    private final Injector injector;

    public Fyh(Injector injector) {
        this.injector = injector;
    }
}
