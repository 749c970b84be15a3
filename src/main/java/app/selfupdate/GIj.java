package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIj {
    private final Injector injector;
    private final android.content.Context context;

    public GIj(Injector injector, android.content.Context context) {
        this.injector = injector;
        this.context = context;
    }
}
