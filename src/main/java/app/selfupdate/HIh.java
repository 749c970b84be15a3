package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HIh {
    private final Injector injector;

    public HIh(Injector injector) {
        this.injector = injector;
    }
}
