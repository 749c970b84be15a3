package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Am {
    private final Injector injector;

    public _0Am(Injector injector) {
        this.injector = injector;
    }
}
