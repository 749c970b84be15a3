package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn8 {
    private final Injector injector;

    public Gn8(Injector injector) {
        this.injector = injector;
    }

    public static Gn8 A00(Injector injector) {
        return new Gn8(injector);
    }
}
