package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gy9 {
    private final Injector injector;

    public Gy9(Injector injector) {
        this.injector = injector;
    }
}
