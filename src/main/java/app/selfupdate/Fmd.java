package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmd {
    public static Fmd A02;
    private final Injector injector;

    public Fmd(Injector injector) {
        this.injector = injector;
    }
}
