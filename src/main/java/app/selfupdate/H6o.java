package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6o {
    private final Injector injector;

    public H6o(Injector injector) {
        this.injector = injector;
    }
}
