package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSc {
    private final Injector injector;

    public GSc(Injector injector) {
        this.injector = injector;
    }
}
