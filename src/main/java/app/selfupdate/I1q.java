package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I1q {
    private final Injector injector;

    public I1q(Injector injector) {
        this.injector = injector;
    }
}
