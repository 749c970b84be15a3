package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRk {
    public static GRk A04;
    private final Injector injector;
    private final Object object;

    public GRk(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
