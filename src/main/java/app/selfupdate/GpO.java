package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpO {
    private final Injector injector;

    public GpO(Injector injector) {
        this.injector = injector;
    }
}
