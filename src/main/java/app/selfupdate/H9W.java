package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9W {
    public static StoreInstance A03;
    public H9W value;
    private final Injector injector;

    public H9W(Injector injector) {
        this.injector = injector;
    }
}
