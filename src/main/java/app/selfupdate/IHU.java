package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IHU {
    private final Injector injector;

    public IHU(Injector injector) {
        this.injector = injector;
    }
}
