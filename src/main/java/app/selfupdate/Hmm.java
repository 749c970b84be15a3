package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hmm {
    public static StoreInstance A04;
    private final Injector injector;

    public Hmm(Injector injector) {
        this.injector = injector;
    }
}
