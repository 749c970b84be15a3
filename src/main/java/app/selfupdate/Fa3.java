package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fa3 {
    private final Injector injector;

    public Fa3(Injector injector) {
        this.injector = injector;
    }
}
