package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9R {
    private final Injector injector;

    public H9R(Injector injector) {
        this.injector = injector;
    }
}
