package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GxJ {
    public static GxJ A03;
    private final Injector injector;

    public GxJ(Injector injector) {
        this.injector = injector;
    }
}
