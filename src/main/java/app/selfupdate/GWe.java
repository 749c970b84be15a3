package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GWe {
    public static GWe A03;
    private final Injector injector;

    public GWe(Injector injector) {
        this.injector = injector;
    }
}
