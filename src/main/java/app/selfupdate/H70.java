package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H70 {
    public static H70 A03;
    private final Injector injector;

    public H70(Injector injector) {
        this.injector = injector;
    }
}
