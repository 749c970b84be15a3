package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8q {
    private final Injector injector;

    public H8q(Injector injector) {
        this.injector = injector;
    }
}
