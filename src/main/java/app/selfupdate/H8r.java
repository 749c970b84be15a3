package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8r {
    public static StoreInstance A05;
    public H8r value;
    private final Injector injector;

    public H8r(Injector injector) {
        this.injector = injector;
    }
}
