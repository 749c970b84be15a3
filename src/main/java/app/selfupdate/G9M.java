package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G9M {
    public static G9M A0U;
    private final Injector injector;
    private final _0ZP v0ZP;

    public G9M(Injector injector, _0ZP v0ZP) {
        this.injector = injector;
        this.v0ZP = v0ZP;
    }
}
