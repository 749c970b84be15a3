package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Frl {
    public static StoreInstance A02;
    private final Injector injector;

    public Frl(Injector injector) {
        this.injector = injector;
    }
}
