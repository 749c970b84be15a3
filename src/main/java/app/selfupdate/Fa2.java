package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fa2 {
    private final Injector injector;

    public Fa2(Injector injector) {
        this.injector = injector;
    }
}
