package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FaT {
    public static FaT A04;
    private final Injector injector;

    public FaT(Injector injector) {
        this.injector = injector;
    }
}
