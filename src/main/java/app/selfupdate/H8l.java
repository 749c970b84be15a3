package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8l {
    public static StoreInstance A02;
    public H8l value;
    private final Injector injector;

    public H8l(Injector injector) {
        this.injector = injector;
    }
}
