package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn7 {
    private final Injector injector;

    public Fn7(Injector injector) {
        this.injector = injector;
    }
}
