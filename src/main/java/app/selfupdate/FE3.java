package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FE3 {
    private final Injector injector;

    public FE3(Injector injector) {
        this.injector = injector;
    }
}
