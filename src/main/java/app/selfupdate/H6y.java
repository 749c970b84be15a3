package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6y {
    private final Injector injector;

    public H6y(Injector injector) {
        this.injector = injector;
    }
}
