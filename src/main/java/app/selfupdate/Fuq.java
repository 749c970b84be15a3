package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fuq {
    public static StoreInstance A04;
    public Fuq value;
    private final Injector injector;

    public Fuq(Injector injector) {
        this.injector = injector;
    }
}
