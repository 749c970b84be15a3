package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuP {
    public static StoreInstance A02;
    private final Injector injector;

    public FuP(Injector injector) {
        this.injector = injector;
    }
}
