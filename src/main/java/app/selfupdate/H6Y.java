package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6Y {
    private final Injector injector;

    public H6Y(Injector injector) {
        this.injector = injector;
    }
}
