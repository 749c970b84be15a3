package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H52 {
    private final Injector injector;

    public H52(Injector injector) {
        this.injector = injector;
    }

    public static H4m A00(Injector injector) {
        return new H4m(injector);
    }

    public static H4n A01(Injector injector) {
        return new H4n(injector);
    }
}
