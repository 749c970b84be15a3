package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtA {
    private final Injector injector;

    public FtA(Injector injector) {
        this.injector = injector;
    }
}
