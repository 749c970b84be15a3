package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FAS {
    public static FAS A02;
    private final Injector injector;

    public FAS(Injector injector) {
        this.injector = injector;
    }
}
