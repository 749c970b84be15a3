package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fsj {
    private final Injector injector;

    public Fsj(Injector injector) {
        this.injector = injector;
    }
}
