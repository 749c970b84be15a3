package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FWV {
    public static FWV A02;
    private final Injector injector;

    public FWV(Injector injector) {
        this.injector = injector;
    }
}
