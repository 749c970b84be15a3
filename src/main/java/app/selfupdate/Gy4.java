package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gy4 {
    private final Injector injector;

    public Gy4(Injector injector) {
        this.injector = injector;
    }
}
