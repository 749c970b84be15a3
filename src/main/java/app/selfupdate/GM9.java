package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GM9 {
    public static StoreInstance A02;
    private final Injector injector;

    public GM9(Injector injector) {
        this.injector = injector;
    }
}
