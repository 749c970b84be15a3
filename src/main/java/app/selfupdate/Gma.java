package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gma {
    public static Gma A01;
    private final Injector injector;

    public Gma(Injector injector) {
        this.injector = injector;
    }
}
