package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FK8 {
    private final Injector injector;

    public FK8(Injector injector) {
        this.injector = injector;
    }
}
