package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FLF {
    private final Injector injector;

    public FLF(Injector injector) {
        this.injector = injector;
    }

    public static FLF A00(Injector injector) {
        return new FLF(injector);
    }
}
