package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FQG {
    private final Injector injector;

    public FQG(Injector injector) {
        this.injector = injector;
    }

    public static FQG A00(Injector injector) {
        return new FQG(injector);
    }
}
