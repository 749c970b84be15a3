package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _7fF {
    private final Injector injector;

    public _7fF(Injector injector) {
        this.injector = injector;
    }
}
