package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fwv {
    private final Injector injector;

    public Fwv(Injector injector) {
        this.injector = injector;
    }
}
