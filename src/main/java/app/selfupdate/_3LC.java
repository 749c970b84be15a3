package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _3LC {
    private final Injector injector;

    public _3LC(Injector injector) {
        this.injector = injector;
    }
}
