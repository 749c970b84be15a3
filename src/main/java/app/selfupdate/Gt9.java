package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gt9 {
    private final Injector injector;

    public Gt9(Injector injector) {
        this.injector = injector;
    }

    public static Gt9 A00(Injector injector) {
        return new Gt9(injector);
    }
}
