package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRs {
    public static GRs A02;
    private final Injector injector;
    private final Object object;

    public GRs(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
