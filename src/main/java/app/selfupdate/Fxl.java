package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxl {
    private final Injector injector;

    public Fxl(Injector injector) {
        this.injector = injector;
    }
}
