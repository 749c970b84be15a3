package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gy8 {
    private final Injector injector;

    public Gy8(Injector injector) {
        this.injector = injector;
    }
}
