package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1R {
    public static H1R A02;
    private final Injector injector;

    public H1R(Injector injector) {
        this.injector = injector;
    }
}
