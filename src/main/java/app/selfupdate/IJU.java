package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IJU {
    private final Injector injector;
    private final android.content.Context context;

    public IJU(Injector injector, android.content.Context context) {
        this.injector = injector;
        this.context = context;
    }
}
