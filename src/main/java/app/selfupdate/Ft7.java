package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft7 {
    private final Injector injector;

    public Ft7(Injector injector) {
        this.injector = injector;
    }
}
