package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hse {
    private final Injector injector;

    public Hse(Injector injector) {
        this.injector = injector;
    }

    public static Hse A00(Injector injector) {
        return new Hse(injector);
    }
}
