package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7r {
    private final Injector injector;

    public H7r(Injector injector) {
        this.injector = injector;
    }
}
