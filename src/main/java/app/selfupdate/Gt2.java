package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gt2 {
    private final Injector injector;

    public Gt2(Injector injector) {
        this.injector = injector;
    }
}
