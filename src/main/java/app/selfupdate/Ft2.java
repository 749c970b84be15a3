package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft2 {
    private final Injector injector;

    public Ft2(Injector injector) {
        this.injector = injector;
    }
}
