package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EYs {
    private final Injector injector;

    public EYs(Injector injector) {
        this.injector = injector;
    }
}
