package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsX {
    private final Injector injector;

    public FsX(Injector injector) {
        this.injector = injector;
    }
}
