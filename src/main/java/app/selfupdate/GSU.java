package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSU {
    private final Injector injector;

    public GSU(Injector injector) {
        this.injector = injector;
    }
}
