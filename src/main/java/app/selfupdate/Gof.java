package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gof {
    public static Gof A03;
    private final Injector injector;

    public Gof(Injector injector) {
        this.injector = injector;
    }
}
