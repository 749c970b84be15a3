package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8f {
    private final Injector injector;

    public H8f(Injector injector) {
        this.injector = injector;
    }

    public static H8f A00(Injector injector) {
        return new H8f(injector);
    }
}
