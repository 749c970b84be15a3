package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H98 {
    private final Injector injector;

    public H98(Injector injector) {
        this.injector = injector;
    }
}
