package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxq {
    private final Injector injector;

    public Fxq(Injector injector) {
        this.injector = injector;
    }
}
