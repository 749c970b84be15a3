package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IIy {
    private final Injector injector;

    public IIy(Injector injector) {
        this.injector = injector;
    }
}
