package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HDR {
    public static HDR A06;
    private final Injector injector;
    private final android.content.Context context;
    private final _3ty v3ty;

    public HDR(Injector injector, android.content.Context context, _3ty v3ty) {
        this.injector = injector;
        this.context = context;
        this.v3ty = v3ty;
    }
}
