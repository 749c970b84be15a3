package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkg {
    public static Gkg A01;
    private final Injector injector;

    public Gkg(Injector injector) {
        this.injector = injector;
    }
}
