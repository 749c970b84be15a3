package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9V {
    public static StoreInstance A01;
    private final Injector injector;

    public H9V(Injector injector) {
        this.injector = injector;
    }
}
