package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7E {
    public static H7E A00;
    private final Injector injector;

    public H7E(Injector injector) {
        this.injector = injector;
    }
}
