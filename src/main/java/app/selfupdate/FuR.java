package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuR {
    private final Injector injector;

    public FuR(Injector injector) {
        this.injector = injector;
    }
}
