package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GA5 {
    private final Injector injector;

    public GA5(Injector injector) {
        this.injector = injector;
    }
}
