package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4j {
    private final Injector injector;

    public H4j(Injector injector) {
        this.injector = injector;
    }
}
