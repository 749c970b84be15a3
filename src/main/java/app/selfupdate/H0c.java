package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0c {
    public static StoreInstance A0G;
    public H0c value;
    private final Injector injector;

    public H0c(Injector injector) {
        this.injector = injector;
    }
}
