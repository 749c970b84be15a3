package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJS {
    private final Injector injector;

    public FJS(Injector injector) {
        this.injector = injector;
    }
}
