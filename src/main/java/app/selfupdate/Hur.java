package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hur {
    private final Injector injector;

    public Hur(Injector injector) {
        this.injector = injector;
    }
}
