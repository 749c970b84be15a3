package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FYm {
    private final Injector injector;

    public FYm(Injector injector) {
        this.injector = injector;
    }

    public static FYm A00(Injector injector) {
        return new FYm(injector);
    }
}
