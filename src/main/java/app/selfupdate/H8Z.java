package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8Z {
    private final Injector injector;

    public H8Z(Injector injector) {
        this.injector = injector;
    }
}
