package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBS {
    public static StoreInstance A04;
    private final Injector injector;

    public IBS(Injector injector) {
        this.injector = injector;
    }
}
