package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H92 {
    private final Injector injector;

    public H92(Injector injector) {
        this.injector = injector;
    }
}
