package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fug {
    public static StoreInstance A02;
    public Fug value;
    private final Injector injector;

    public Fug(Injector injector) {
        this.injector = injector;
    }
}
