package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft3 {
    private final Injector injector;
    private final android.content.Context context;
    private final Ft2 ft2;

    public Ft3(Injector injector, android.content.Context context, Ft2 ft2) {
        this.injector = injector;
        this.context = context;
        this.ft2 = ft2;
    }
}
