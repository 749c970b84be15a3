package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gp2 {
    private final Injector injector;

    public Gp2(Injector injector) {
        this.injector = injector;
    }
}
