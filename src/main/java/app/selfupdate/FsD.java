package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsD {
    private final Injector injector;

    public FsD(Injector injector) {
        this.injector = injector;
    }
}
