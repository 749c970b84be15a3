package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kf7 {
    private final Injector injector;

    public Kf7(Injector injector) {
        this.injector = injector;
    }
}
