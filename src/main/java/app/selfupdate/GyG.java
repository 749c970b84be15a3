package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyG {
    public static GyG A05;
    private android.content.Context context;
    private Injector injector;

    public GyG(android.content.Context context) {
        this.context = context;
    }

    public GyG(Injector injector) {
        this.injector = injector;
    }
}
