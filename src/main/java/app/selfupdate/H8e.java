package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8e {
    private final Injector injector;

    public H8e(Injector injector) {
        this.injector = injector;
    }

    public static H8e A00(Injector injector) {
        return new H8e(injector);
    }
}
