package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRG {
    public static GRG A0C;
    private final Injector injector;
    private final Object object;

    public GRG(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
