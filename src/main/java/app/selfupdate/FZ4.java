package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FZ4 {
    private final Injector injector;

    public FZ4(Injector injector) {
        this.injector = injector;
    }
}
