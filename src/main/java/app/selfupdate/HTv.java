package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTv {
    public static HTv A07;
    private final Injector injector;
    private final H6C h6C;
    private final _0AQ v0AQ;

    public HTv(Injector injector, H6C h6C, _0AQ v0AQ) {
        this.injector = injector;
        this.h6C = h6C;
        this.v0AQ = v0AQ;
    }
}
