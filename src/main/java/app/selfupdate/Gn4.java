package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn4 {
    public static Gn4 A01;
    private final Injector injector;

    public Gn4(Injector injector) {
        this.injector = injector;
    }
}
