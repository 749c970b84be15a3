package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F9j {
    private final Injector injector;

    public F9j(Injector injector) {
        this.injector = injector;
    }
}
