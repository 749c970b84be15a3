package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIb {
    public static FIb A04;
    private final Injector injector;
    private final F9t f9t;
    private final Dra dra;

    public FIb(Injector injector, F9t f9t, Dra dra) {
        this.injector = injector;
        this.f9t = f9t;
        this.dra = dra;
    }
}
