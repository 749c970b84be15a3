package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fuf {
    public static StoreInstance A07;
    public Fuf value;
    private final Injector injector;

    public Fuf(Injector injector) {
        this.injector = injector;
    }
}
