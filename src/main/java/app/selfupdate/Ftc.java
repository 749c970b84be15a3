package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ftc {
    private final Injector injector;

    public Ftc(Injector injector) {
        this.injector = injector;
    }
}
