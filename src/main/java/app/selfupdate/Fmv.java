package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmv {
    private final Injector injector;

    public Fmv(Injector injector) {
        this.injector = injector;
    }
}
