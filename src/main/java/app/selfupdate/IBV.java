package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBV {
    public static StoreInstance A02;
    private final Injector injector;

    public IBV(Injector injector) {
        this.injector = injector;
    }
}
