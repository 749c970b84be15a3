package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hmg {
    public static StoreInstance A03;
    private final Injector injector;

    public Hmg(Injector injector) {
        this.injector = injector;
    }
}
