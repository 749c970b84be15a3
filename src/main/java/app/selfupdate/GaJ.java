package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaJ {
    private final Injector injector;

    public GaJ(Injector injector) {
        this.injector = injector;
    }
}
