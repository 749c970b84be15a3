package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuS {
    private final Injector injector;

    public FuS(Injector injector) {
        this.injector = injector;
    }
}
