package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft5 {
    private final Injector injector;

    public Ft5(Injector injector) {
        this.injector = injector;
    }
}
