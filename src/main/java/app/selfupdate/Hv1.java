package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hv1 {
    private final Injector injector;

    public Hv1(Injector injector) {
        this.injector = injector;
    }
}
