package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gp1 {
    private final Injector injector;

    public Gp1(Injector injector) {
        this.injector = injector;
    }
}
