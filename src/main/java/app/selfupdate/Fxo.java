package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxo {
    private final Injector injector;

    public Fxo(Injector injector) {
        this.injector = injector;
    }
}
