package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IGA {
    private final Injector injector;

    public IGA(Injector injector) {
        this.injector = injector;
    }
}
