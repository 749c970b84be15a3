package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmw {
    private final Injector injector;

    public Fmw(Injector injector) {
        this.injector = injector;
    }
}
