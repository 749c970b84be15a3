package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hps {
    private final Injector injector;

    public Hps(Injector injector) {
        this.injector = injector;
    }
}
