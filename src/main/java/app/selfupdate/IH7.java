package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IH7 {
    private final Injector injector;
    private final _5FA v5FA;

    public IH7(Injector injector, _5FA v5FA) {
        this.injector = injector;
        this.v5FA = v5FA;
    }
}
