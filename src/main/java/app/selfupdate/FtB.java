package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtB {
    private final Injector injector;

    public FtB(Injector injector) {
        this.injector = injector;
    }
}
