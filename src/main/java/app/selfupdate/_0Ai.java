package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Ai {
    private final Injector injector;

    public _0Ai(Injector injector) {
        this.injector = injector;
    }
}
