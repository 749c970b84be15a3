package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBg {
    public static StoreInstance A03;
    private final Injector injector;

    public IBg(Injector injector) {
        this.injector = injector;
    }
}
