package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FLK {
    public static FLK A06;
    private final Injector injector;
    private final _0AN v0AN;

    public FLK(Injector injector, _0AN v0AN) {
        this.injector = injector;
        this.v0AN = v0AN;
    }
}
