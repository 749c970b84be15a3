package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8D {
    public static H8D A01;
    private final Injector injector;

    public H8D(Injector injector) {
        this.injector = injector;
    }
}
