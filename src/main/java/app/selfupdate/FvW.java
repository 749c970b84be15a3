package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FvW {
    private final Injector injector;

    public FvW(Injector injector) {
        this.injector = injector;
    }

    public static FvW A01(Injector injector) {
        return new FvW(injector);
    }
}
