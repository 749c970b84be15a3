package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hrr {
    private final Injector injector;

    public Hrr(Injector injector) {
        this.injector = injector;
    }
}
