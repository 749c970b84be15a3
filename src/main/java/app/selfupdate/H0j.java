package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0j {
    public static StoreInstance A04;
    public H0j value;
    private final Injector injector;

    public H0j(Injector injector) {
        this.injector = injector;
    }
}
