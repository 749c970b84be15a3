package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gyg {
    private final Injector injector;

    public Gyg(Injector injector) {
        this.injector = injector;
    }
}
