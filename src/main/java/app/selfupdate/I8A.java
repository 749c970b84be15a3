package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I8A {
    private final Injector injector;

    public I8A(Injector injector) {
        this.injector = injector;
    }
}
