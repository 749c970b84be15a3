package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6T {
    public static H6T A05;
    private final Injector injector;

    public H6T(Injector injector) {
        this.injector = injector;
    }
}
