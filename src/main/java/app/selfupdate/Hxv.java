package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hxv {
    private final Injector injector;

    public Hxv(Injector injector) {
        this.injector = injector;
    }
}
