package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hpr {
    private final Injector injector;

    public Hpr(Injector injector) {
        this.injector = injector;
    }
}
