package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9m {
    public static H9m A01;
    private final Injector injector;
    private final android.content.Context context;
    private final DtQ dtQ;
    private final HAY hAY;

    public H9m(Injector injector, android.content.Context context, DtQ dtQ, HAY hAY) {
        this.injector = injector;
        this.context = context;
        this.dtQ = dtQ;
        this.hAY = hAY;
    }
}
