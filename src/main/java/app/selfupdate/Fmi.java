package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmi {
    public static Fmi A06;
    private final Injector injector;

    public Fmi(Injector injector) {
        this.injector = injector;
    }
}
