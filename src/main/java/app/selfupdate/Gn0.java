package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn0 {
    private final Injector injector;

    public Gn0(Injector injector) {
        this.injector = injector;
    }
}
