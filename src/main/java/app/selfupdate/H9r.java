package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9r {
    public static H9r A02;
    private final Injector injector;

    public H9r(Injector injector) {
        this.injector = injector;
    }
}
