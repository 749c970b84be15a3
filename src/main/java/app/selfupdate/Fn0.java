package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn0 {
    private final Injector injector;

    public Fn0(Injector injector) {
        this.injector = injector;
    }
}
