package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn8 {
    private final Injector injector;

    public Fn8(Injector injector) {
        this.injector = injector;
    }
}
