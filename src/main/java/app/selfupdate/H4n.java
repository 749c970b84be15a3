package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4n {
    private final Injector injector;

    public H4n(Injector injector) {
        this.injector = injector;
    }
}
