package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkl {
    public static Gkl A04;
    private final Injector injector;

    public Gkl(Injector injector) {
        this.injector = injector;
    }
}
