package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtU {
    public static StoreInstance A02;
    private final Injector injector;

    public FtU(Injector injector) {
        this.injector = injector;
    }
}
