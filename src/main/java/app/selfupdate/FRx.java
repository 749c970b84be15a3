package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRx {
    public static FRx A04;
    private final Injector injector;
    private final Object object;

    public FRx(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
