package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqK {
    private final Injector injector;

    public HqK(Injector injector) {
        this.injector = injector;
    }
}
