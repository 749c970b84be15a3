package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gz8 {
    private final Injector injector;
    private final GzY gzY;
    private final GzV gzV;
    private final android.content.Context context;

    public Gz8(Injector injector, GzY gzY, GzV gzV, android.content.Context context) {
        this.injector = injector;
        this.gzY = gzY;
        this.gzV = gzV;
        this.context = context;
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A01 = new Object();
}
