package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hy4 {
    private final Injector injector;

    public Hy4(Injector injector) {
        this.injector = injector;
    }
}
