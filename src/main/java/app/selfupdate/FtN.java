package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtN {
    public static StoreInstance A08;
    public FtN value;
    private final Injector injector;

    public FtN(Injector injector) {
        this.injector = injector;
    }
}
