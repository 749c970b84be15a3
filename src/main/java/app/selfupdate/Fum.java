package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fum {
    public static Fum A02;
    private final Injector injector;

    public Fum(Injector injector) {
        this.injector = injector;
    }
}
