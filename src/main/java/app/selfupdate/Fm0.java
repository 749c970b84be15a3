package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fm0 {
    public static Fm0 A02;
    private final Injector injector;

    public Fm0(Injector injector) {
        this.injector = injector;
    }
}
