package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6Z {
    private final Injector injector;

    public H6Z(Injector injector) {
        this.injector = injector;
    }
}
