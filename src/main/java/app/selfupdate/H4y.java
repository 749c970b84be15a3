package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4y {
    private final Injector injector;

    public H4y(Injector injector) {
        this.injector = injector;
    }
}
