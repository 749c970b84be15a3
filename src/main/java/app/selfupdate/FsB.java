package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsB {
    private final Injector injector;

    public FsB(Injector injector) {
        this.injector = injector;
    }
}
