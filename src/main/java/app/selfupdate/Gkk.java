package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkk {
    public static Gkk A01;
    private final Injector injector;

    public Gkk(Injector injector) {
        this.injector = injector;
    }
}
