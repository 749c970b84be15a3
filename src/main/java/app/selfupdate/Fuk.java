package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fuk {
    private final Injector injector;

    public Fuk(Injector injector) {
        this.injector = injector;
    }

    public static Fuk A00(Injector injector) {
        return new Fuk(injector);
    }
}
