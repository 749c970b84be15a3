package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9U {
    public static StoreInstance A01;
    public H9U value;
    private final Injector injector;

    public H9U(Injector injector) {
        this.injector = injector;
    }
}
