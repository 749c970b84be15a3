package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmh {
    private final Injector injector;

    public Fmh(Injector injector) {
        this.injector = injector;
    }
}
