package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8U {
    private final Injector injector;
    private final Object object;

    public H8U(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
