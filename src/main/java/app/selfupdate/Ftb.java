package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ftb {
    private final Injector injector;

    public Ftb(Injector injector) {
        this.injector = injector;
    }
}
