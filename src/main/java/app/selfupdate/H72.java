package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H72 {
    public static H72 A02;
    private final Injector injector;

    public H72(Injector injector) {
        this.injector = injector;
    }
}
