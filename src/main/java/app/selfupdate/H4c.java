package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4c {
    private final Injector injector;

    public H4c(Injector injector) {
        this.injector = injector;
    }
}
