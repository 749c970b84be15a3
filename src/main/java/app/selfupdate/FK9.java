package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FK9 {
    private final Injector injector;

    public FK9(Injector injector) {
        this.injector = injector;
    }
}
