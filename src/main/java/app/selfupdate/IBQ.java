package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBQ {
    public static StoreInstance A04;
    private final Injector injector;

    public IBQ(Injector injector) {
        this.injector = injector;
    }
}
