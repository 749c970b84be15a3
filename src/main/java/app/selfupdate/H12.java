package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H12 {
    public static StoreInstance A07;
    public H12 value;
    private final Injector injector;

    public H12(Injector injector) {
        this.injector = injector;
    }
}
