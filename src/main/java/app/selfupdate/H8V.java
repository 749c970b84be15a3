package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8V {
    public static H8V A04;
    private final Injector injector;
    private final android.os.Looper looper;

    public H8V(Injector injector, android.os.Looper looper) {
        this.injector = injector;
        this.looper = looper;
    }
}
