package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtO {
    private final Injector injector;
    private final Ftb ftb;

    public FtO(Injector injector, Ftb ftb) {
        this.injector = injector;
        this.ftb = ftb;
    }
}
