package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJh {
    private final Injector injector;

    public FJh(Injector injector) {
        this.injector = injector;
    }
}
