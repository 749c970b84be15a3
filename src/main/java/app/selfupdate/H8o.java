package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8o {
    public static H8o A02;
    private final Injector injector;

    public H8o(Injector injector) {
        this.injector = injector;
    }
}
