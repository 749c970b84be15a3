package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4m {
    private final Injector injector;

    public H4m(Injector injector) {
        this.injector = injector;
    }
}
