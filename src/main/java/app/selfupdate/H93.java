package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H93 {
    public static H93 A03;
    private final Injector injector;

    public H93(Injector injector) {
        this.injector = injector;
    }
}
