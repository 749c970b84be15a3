package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIu {
    public static FIu A0L;
    private final Injector injector;

    public FIu(Injector injector) {
        this.injector = injector;
    }
}
